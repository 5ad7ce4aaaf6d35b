package com.zenvetec.colorcrazy;

import android.os.Bundle;

/**
 * The payout number of one app (extras nameapp and appid "1" Paytm, "2" PhonePe, "3" Google Pay),
 * kept where the withdraw screen checks it.
 */
public class ZENVETECPaymentPage extends AccountForm {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int app = Integer.parseInt(getIntent().getStringExtra("appid"));
        form(getIntent().getStringExtra("nameapp"), new String[]{"Number"}, new int[]{6 + app},
                new String[]{new String[]{"PAYTM", "PHONEPE", "GPAY"}[app - 1]});
    }
}
