/*
 * Carries one account update request as the body of the UPDATE call. Gson serializes its private
 * fields by name, so each field name is the JSON key the server reads.
 */
package com.zenvetec.colorcrazy.api;

/**
 * An account change. Empty fields are left as they are on the server; each screen fills only
 * the fields it changes.
 */
public class UpdateSendData {
    /**
     * Renaming a field changes the key sent. Gson's default settings leave a null field out of the
     * JSON, while an empty string is sent as "".
     */
    private String username,token,subdomain,name,useremail,password,paytm,phonepe,gpay,bankname,ahn,an,ifsc,result,result2,result3,result4,other1,other2;

    public UpdateSendData(String username, String token, String subdomain, String name, String useremail, String password, String paytm, String phonepe, String gpay, String bankname, String ahn, String an, String ifsc, String result, String result2, String result3, String result4, String other1, String other2) {
        this.username = username;
        this.token = token;
        this.subdomain = subdomain;
        this.name = name;
        this.useremail = useremail;
        this.password = password;
        this.paytm = paytm;
        this.phonepe = phonepe;
        this.gpay = gpay;
        this.bankname = bankname;
        this.ahn = ahn;
        this.an = an;
        this.ifsc = ifsc;
        this.result = result;
        this.result2 = result2;
        this.result3 = result3;
        this.result4 = result4;
        this.other1 = other1;
        this.other2 = other2;
    }
}
