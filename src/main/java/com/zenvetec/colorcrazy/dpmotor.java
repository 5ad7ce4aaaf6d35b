package com.zenvetec.colorcrazy;

import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DP motor: from a typed set of digits, every double panna those digits make, each with the
 * points, as spmotor does for single pannas.
 */
public class dpmotor extends BetSlip {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text1.setHint("Digits");
    }

    @Override
    List<String> numbers(String first, String second) {
        if (first.chars().distinct().count() < 2) {
            Toast.makeText(this, "Fill Digit atleast 2 length", Toast.LENGTH_SHORT).show();
            return null;
        }
        List<String> made = new ArrayList<>();
        for (String panna : pannas(2)) {
            if (first.indexOf(panna.charAt(0)) >= 0 && first.indexOf(panna.charAt(1)) >= 0 && first.indexOf(panna.charAt(2)) >= 0) {
                made.add(panna);
            }
        }
        Collections.sort(made);
        return made;
    }
}
