package com.zenvetec.colorcrazy.model;

import java.io.Serializable;

/**
 * One date of a market's chart: the open panna, the jodi and the close panna.
 */
public class DashboardGameResult implements Serializable {
    private String one,two,three,date;

    public String getOne() {
        return one;
    }

    public String getTwo() {
        return two;
    }

    public String getThree() {
        return three;
    }

    public String getDate() {
        return date;
    }
}
