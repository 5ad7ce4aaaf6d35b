/*
 * Shows the activity_jodidesign layout and nothing else, with no state, listeners or further
 * calls.
 */
package com.zenvetec.colorcrazy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class jodidesign extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jodidesign);
    }
}
