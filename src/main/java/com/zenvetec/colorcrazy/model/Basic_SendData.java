package com.zenvetec.colorcrazy.model;

/**
 * The dashboard request. market is "" for the main markets, "ZENVETECStarline" for starline and
 * "Galidisswar" for gali desawar.
 */
public class Basic_SendData {
    private String username,token,subdomain,market;

    public Basic_SendData(String username, String token, String subdomain, String market) {
        this.username = username;
        this.token = token;
        this.subdomain = subdomain;
        this.market = market;
    }
}
