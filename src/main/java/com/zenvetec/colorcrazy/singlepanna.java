package com.zenvetec.colorcrazy;

import android.os.Bundle;
import android.widget.Toast;

import java.util.Collections;
import java.util.List;

/**
 * Single Panna bets: a typed panna with its points, valid only when it is one of the 120 single pannas.
 */
public class singlepanna extends BetSlip {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text1.setHint("Single Panna");
    }

    @Override
    List<String> numbers(String first, String second) {
        if (!pannas(1).contains(first)) {
            Toast.makeText(this, "Invalid Panna", Toast.LENGTH_SHORT).show();
            return null;
        }
        return Collections.singletonList(first);
    }
}
