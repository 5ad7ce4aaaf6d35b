/*
 * Plain carrier for eight string values passed to the constructor and returned by getters. It has
 * no setters and no checks.
 */
package com.zenvetec.colorcrazy.model;

public class Registration_SendData {
    /**
     * password and otp are held as ordinary Strings for the object's lifetime.
     */
    private String  name,mobile,email,pin,password,subdomain,otp,token;

    /**
     * All eight parameters are Strings matched by position. Mixing up, say, pin and password
     * compiles without error.
     */
    public Registration_SendData(String name, String mobile, String email, String pin, String password, String subdomain, String otp, String token) {
        this.name = name;
        this.mobile = mobile;
        this.email = email;
        this.pin = pin;
        this.password = password;
        this.subdomain = subdomain;
        this.otp = otp;
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getPin() {
        return pin;
    }

    public String getPassword() {
        return password;
    }

    public String getSubdomain() {
        return subdomain;
    }

    public String getOtp() {
        return otp;
    }

    public String getToken() {
        return token;
    }
}
