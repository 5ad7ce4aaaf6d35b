package com.zenvetec.colorcrazy.model;

import java.util.List;

/**
 * The answer to a request or a sign-in; a sign-in also carries the token, the account status and
 * the support questions.
 */
public class RegistrationResponse {
    private boolean status;
    private String message,token,account;
    private List<String> questions;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public String getAccount() {
        return account;
    }

    public List<String> getQuestions() {
        return questions;
    }
}
