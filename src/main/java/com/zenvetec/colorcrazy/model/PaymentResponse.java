/*
 * Holds the Gson-parsed reply of the payment calls: a status, a message and the
 * PaymentResponseData rows, which are null when absent.
 */
package com.zenvetec.colorcrazy.model;

import java.util.List;

public class PaymentResponse {
    private boolean status;
    private String message;
    private List<PaymentResponseData> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<PaymentResponseData> getData() {
        return data;
    }
}
