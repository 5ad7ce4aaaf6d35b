/*
 * Shows thirteen text fields, each filled once with two values read through ShareprefManager and
 * joined as "first-second", plus a back image that opens ZENVETECMain_Screen. All setup runs in
 * onCreate: the layout is inflated, views are looked up by id, filled from stored keys, and the
 * back listener is attached. Values are read only when the screen is created, so anything stored
 * later shows only after it is recreated.
 */
package com.zenvetec.colorcrazy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.colorcrazy.storage.ShareprefManager;

public class ZENVETECGameRates extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or the lookups find no views
        // and the setText calls fail.
        setContentView(R.layout.activity_game_rates);

        final TextView put1 = findViewById(R.id.put1);
        final TextView put2 = findViewById(R.id.put2);
        final TextView put3 = findViewById(R.id.put3);
        final TextView put4 = findViewById(R.id.put4);
        final TextView put5 = findViewById(R.id.put5);
        final TextView put6 = findViewById(R.id.put6);
        final TextView put7 = findViewById(R.id.put7);
        final TextView put9 = findViewById(R.id.put9);
        final TextView put10 = findViewById(R.id.put10);
        final TextView put12 = findViewById(R.id.put12);
        final TextView put11 = findViewById(R.id.put11);
        final TextView put22 = findViewById(R.id.put22);
        final TextView put33 = findViewById(R.id.put33);
        // Each field pairs a key with a partner key whose last character is doubled, such as
        // "digit3" and "digit33"; stored values 10 and 95 would show as "10-95". The calls are
        // independent, so their order does not matter.
        put11.setText(ShareprefManager.getValue("digit3",ZENVETECGameRates.this)+"-"+ShareprefManager.getValue("digit33",ZENVETECGameRates.this));
        put22.setText(ShareprefManager.getValue("digit4",ZENVETECGameRates.this)+"-"+ShareprefManager.getValue("digit44",ZENVETECGameRates.this));
        put33.setText(ShareprefManager.getValue("digit5",ZENVETECGameRates.this)+"-"+ShareprefManager.getValue("digit55",ZENVETECGameRates.this));
        put9.setText(ShareprefManager.getValue("star1",ZENVETECGameRates.this)+"-"+ShareprefManager.getValue("star11",ZENVETECGameRates.this));
        put10.setText(ShareprefManager.getValue("star2",ZENVETECGameRates.this)+"-"+ShareprefManager.getValue("star22",ZENVETECGameRates.this));
        put12.setText(ShareprefManager.getValue("star4",ZENVETECGameRates.this)+"-"+ShareprefManager.getValue("star44",ZENVETECGameRates.this));
        put1.setText(ShareprefManager.getValue("digit1",ZENVETECGameRates.this)+"-"+ShareprefManager.getValue("digit11",ZENVETECGameRates.this));
        put2.setText(ShareprefManager.getValue("digit2",ZENVETECGameRates.this)+"-"+ShareprefManager.getValue("digit22",ZENVETECGameRates.this));
        put3.setText(ShareprefManager.getValue("panna1",ZENVETECGameRates.this)+"-"+ShareprefManager.getValue("panna11",ZENVETECGameRates.this));
        put4.setText(ShareprefManager.getValue("panna2",ZENVETECGameRates.this)+"-"+ShareprefManager.getValue("panna22",ZENVETECGameRates.this));
        put5.setText(ShareprefManager.getValue("panna3",ZENVETECGameRates.this)+"-"+ShareprefManager.getValue("panna33",ZENVETECGameRates.this));
        put6.setText(ShareprefManager.getValue("sangam1",ZENVETECGameRates.this)+"-"+ShareprefManager.getValue("sangam11",ZENVETECGameRates.this));
        put7.setText(ShareprefManager.getValue("sangam2",ZENVETECGameRates.this)+"-"+ShareprefManager.getValue("sangam22",ZENVETECGameRates.this));

        final ImageView back = findViewById(R.id.back);
        // The anonymous listener keeps a reference to this activity through ZENVETECGameRates.this
        // for building the intent.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ZENVETECGameRates.this, ZENVETECMain_Screen.class);
                // If ZENVETECMain_Screen is already in the back stack, activities above it, this
                // one included, are cleared instead of another copy being stacked on top.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
    }
}
