/*
 * Read-only record of twelve string values, filled by the constructor and exposed through getters.
 * It implements Serializable, and every field is a String, so an instance can go through standard
 * Java serialization as a whole.
 */
package com.zenvetec.colorcrazy.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field makes earlier serialized forms fail to deserialize.
 */
public class PaymentResponseData implements Serializable {
    /**
     * modes and mode are separate fields with their own arguments and getters. Amounts stay
     * strings, so no numeric range or format is enforced.
     */
    private String amount,remark,date,time,type,status,session,modes,mode,digit,aamount,bamount;

    /**
     * Twelve same-typed parameters are matched only by position, so a misordered call compiles
     * silently. Nothing is validated.
     */
    public PaymentResponseData(String amount, String remark, String date, String time, String type, String status, String session, String modes, String mode,String digit,String aamount,String bamount) {
        this.amount = amount;
        this.remark = remark;
        this.date = date;
        this.time = time;
        this.type = type;
        this.status = status;
        this.session = session;
        this.modes = modes;
        this.mode = mode;
        this.digit = digit;
        this.aamount = aamount;
        this.bamount = bamount;
    }

    public String getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getSession() {
        return session;
    }

    public String getModes() {
        return modes;
    }

    public String getMode() {
        return mode;
    }

    public String getDigit() {
        return digit;
    }

    public String getAamount() {
        return aamount;
    }

    public String getBamount() {
        return bamount;
    }
}
