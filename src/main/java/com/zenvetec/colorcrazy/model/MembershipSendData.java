package com.zenvetec.colorcrazy.model;

/**
 * A deposit or withdrawal request (type "deposit" or "withdraw"), or with an empty type the
 * wallet history request.
 */
public class MembershipSendData {
    private String token,username,amount,method,reference,subdomain,type;

    public MembershipSendData(String token, String username, String amount, String method, String reference, String subdomain, String type) {
        this.token = token;
        this.username = username;
        this.amount = amount;
        this.method = method;
        this.reference = reference;
        this.subdomain = subdomain;
        this.type = type;
    }
}
