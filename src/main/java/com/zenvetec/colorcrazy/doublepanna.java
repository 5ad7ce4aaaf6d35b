package com.zenvetec.colorcrazy;

import android.os.Bundle;
import android.widget.Toast;

import java.util.Collections;
import java.util.List;

/**
 * Double Panna bets: a typed panna with its points, valid only when it is one of the 90 double pannas.
 */
public class doublepanna extends BetSlip {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text1.setHint("Double Panna");
    }

    @Override
    List<String> numbers(String first, String second) {
        if (!pannas(2).contains(first)) {
            Toast.makeText(this, "Invalid Panna", Toast.LENGTH_SHORT).show();
            return null;
        }
        return Collections.singletonList(first);
    }
}
