/*
 * Shows a two-field change-password form through AccountForm, masks both fields, and adds a check
 * that they match to the base validation.
 */
package com.zenvetec.colorcrazy;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Toast;

/**
 * A new password, typed twice.
 */
public class ZENVETECPassword extends AccountForm {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        form("Change Password", new String[]{"New Password", "Confirm Password"}, new int[]{6, 6}, new String[]{null, null});
        for (int i = 0; i < fields.length; i++) {
            fields[i].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @Override
    boolean valid() {
        // The base checks run first, so the mismatch toast appears only once they pass. The
        // comparison is exact and case-sensitive.
        if (!super.valid()) {
            return false;
        }
        if (!fields[0].getText().toString().equals(fields[1].getText().toString())) {
            Toast.makeText(this, "Password Not Matched", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
