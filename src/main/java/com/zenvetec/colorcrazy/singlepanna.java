package com.zenvetec.colorcrazy;

import android.os.Bundle;
import android.widget.Toast;

import java.util.Collections;
import java.util.List;

/**
 * Single panna bets: a typed panna with its points, valid only when it is one of the 120 single
 * pannas (table 1 of spdptp).
 */
public class singlepanna extends BetSlip {
    int table = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text1.setHint(table == 1 ? "Single Panna" : "Double Panna");
    }

    @Override
    List<String> numbers(String first, String second) {
        if (!pannas(table).contains(first)) {
            Toast.makeText(this, "Invalid Panna", Toast.LENGTH_SHORT).show();
            return null;
        }
        return Collections.singletonList(first);
    }
}
