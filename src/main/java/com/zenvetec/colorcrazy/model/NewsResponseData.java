/*
 * Immutable holder for eleven string values, all set once by the constructor and read back through
 * getters. No setter exists, so an instance keeps its values for its whole life.
 */
package com.zenvetec.colorcrazy.model;

public class NewsResponseData {

    /**
     * Date and time are kept as plain strings, so no format is checked or parsed here.
     */
    private String team1,team2,banner1,banner2,capton1,capton2,vcapton1,vcapton2,status,date,time;

    /**
     * Arguments are assigned by position, so callers must keep this exact order. Swapping two
     * strings still compiles but mislabels them. Nulls and empty strings are stored unchanged.
     */
    public NewsResponseData(String team1, String team2, String banner1, String banner2, String capton1, String capton2, String vcapton1, String vcapton2, String status, String date, String time) {
        this.team1 = team1;
        this.team2 = team2;
        this.banner1 = banner1;
        this.banner2 = banner2;
        this.capton1 = capton1;
        this.capton2 = capton2;
        this.vcapton1 = vcapton1;
        this.vcapton2 = vcapton2;
        this.status = status;
        this.date = date;
        this.time = time;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    public String getBanner1() {
        return banner1;
    }

    public String getBanner2() {
        return banner2;
    }

    public String getCapton1() {
        return capton1;
    }

    public String getCapton2() {
        return capton2;
    }

    public String getVcapton1() {
        return vcapton1;
    }

    public String getVcapton2() {
        return vcapton2;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
