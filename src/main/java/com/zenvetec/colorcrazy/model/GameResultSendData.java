package com.zenvetec.colorcrazy.model;

/**
 * A bet slip. The number lists are comma lists; amount is either one value for every number or
 * a comma list beside the numbers.
 */
public class GameResultSendData {
    private String token,username,amount,game,gamename,session,openpanna,closepanna,opendigit,closedigit,starline;

    public GameResultSendData(String token, String username, String amount, String game, String gamename, String session, String openpanna, String closepanna, String opendigit, String closedigit, String starline) {
        this.token = token;
        this.username = username;
        this.amount = amount;
        this.game = game;
        this.gamename = gamename;
        this.session = session;
        this.openpanna = openpanna;
        this.closepanna = closepanna;
        this.opendigit = opendigit;
        this.closedigit = closedigit;
        this.starline = starline;
    }
}
