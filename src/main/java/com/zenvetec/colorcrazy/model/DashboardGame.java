package com.zenvetec.colorcrazy.model;

import java.util.List;

/**
 * A market. market_status "0" is a holiday; open_time and close_time are "HH:mm", time1 and
 * time2 the same times as shown.
 */
public class DashboardGame {
    private String game_name,market_status,result,time1,time2,open_time,close_time;
    private List<DashboardGameResult> chart;

    public String getGame_name() {
        return game_name;
    }

    public String getMarket_status() {
        return market_status;
    }

    public String getResult() {
        return result;
    }

    public String getTime1() {
        return time1;
    }

    public String getTime2() {
        return time2;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public List<DashboardGameResult> getChart() {
        return chart;
    }
}
