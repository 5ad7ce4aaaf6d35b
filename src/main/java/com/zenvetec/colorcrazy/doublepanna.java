package com.zenvetec.colorcrazy;

/**
 * Double panna bets: as single panna, from the 90 double pannas (table 2 of spdptp).
 */
public class doublepanna extends singlepanna {

    public doublepanna() {
        table = 2;
    }
}
