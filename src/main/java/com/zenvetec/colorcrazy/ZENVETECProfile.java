package com.zenvetec.colorcrazy;

import android.os.Bundle;
import android.widget.TextView;

import com.zenvetec.colorcrazy.storage.ShareprefManager;

/**
 * The user's name and e-mail, which can be changed, and mobile number.
 */
public class ZENVETECProfile extends AccountForm {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        form("Profile", new String[]{"Name", "Email"}, new int[]{4, 5}, new String[]{"name", "useremail"});
        TextView info = findViewById(R.id.info);
        info.setText("Mobile Number : " + ShareprefManager.getValue("USERNAME", this));
    }
}
