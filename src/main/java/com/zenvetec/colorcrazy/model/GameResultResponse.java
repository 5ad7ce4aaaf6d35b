/*
 * Holds the status and message Gson reads from the reply to a bet call.
 */
package com.zenvetec.colorcrazy.model;

public class GameResultResponse {
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
