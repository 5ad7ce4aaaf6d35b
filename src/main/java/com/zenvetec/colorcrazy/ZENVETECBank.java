/*
 * Shows a bank details form of four fields through AccountForm's form, each field given as a
 * label, a number and a stored-value key in three arrays of equal length.
 */
package com.zenvetec.colorcrazy;

import android.os.Bundle;

/**
 * The bank account that withdrawals are paid to.
 */
public class ZENVETECBank extends AccountForm {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        form("Bank Details", new String[]{"Bank Name", "Account Holder Name", "Account Number", "IFSC Code"}, new int[]{10, 11, 12, 13},
                new String[]{"BANKNAME", "paymentss1", "paymentss2", "paymentss3"});
    }
}
