/*
 * Read-only bundle of ten string values, set by the constructor and returned through getters.
 * Nothing here checks, converts or combines them.
 */
package com.zenvetec.colorcrazy.model;

public class PaymentSendData {

    /**
     * amount is a String, so any number format or sign is left to whoever builds or reads it.
     */
    private String token,mobile,amount,tid,status,subdomain,type,mode,from,to;

    /**
     * Parameter order differs from getter order, with from and to last. Callers must follow this
     * signature, not the getter listing.
     */
    public PaymentSendData(String token, String mobile, String amount, String tid, String status, String subdomain, String type, String mode, String from, String to) {
        this.token = token;
        this.mobile = mobile;
        this.amount = amount;
        this.tid = tid;
        this.status = status;
        this.subdomain = subdomain;
        this.type = type;
        this.mode = mode;
        this.from = from;
        this.to = to;
    }

    public String getMode() {
        return mode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getTid() {
        return tid;
    }

    public String getStatus() {
        return status;
    }

    public String getSubdomain() {
        return subdomain;
    }

    public String getToken() {
        return token;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
