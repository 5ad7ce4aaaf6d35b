/*
 * Holds the Gson-parsed reply of the Dashboard call. Gson fills the private fields by matching
 * JSON keys to field names, and the getters only return them, so a key missing from the reply
 * leaves its field null, or false for status. The nested Data, Payment and Slider classes shape
 * the lists of limits, payout accounts and slider pages, and notifications reuses
 * PaymentResponseData rows.
 */
package com.zenvetec.colorcrazy.model;

import java.util.List;

/**
 * The dashboard: the markets of the asked market tag, the user's wallet and settings, and the
 * app's settings, rates (the first and second number of each pair) and contact numbers.
 */
public class DashboardResponse {
    /**
     * A reply without a status key leaves this false.
     */
    private boolean status;
    private String message;
    /**
     * All these values arrive as strings, so any numeric use, such as of a rate, needs parsing by
     * the caller. Each field name is its JSON key, so renaming one makes Gson leave it null.
     */
    private String account,website,link,versions,wallet,whatsapp,call,call2,email,name,useremail,usercall,paytm,htp,notification1,notification2,extra1,extra2,video1,video2,video3,video4,result,result2,result3,result4,digit1,digit2,digit3,digit4,digit5,digit11,digit22,digit33,digit44,digit55,panna1,panna2,panna3,panna11,panna22,panna33,sangam1,sangam2,sangam11,sangam22,star1,star2,star3,star4,star11,star22,star33,star44;
    /**
     * Each list is null, not empty, when its key is absent, so callers should check before
     * iterating.
     */
    private List<DashboardGame> game;
    private List<Data> data;
    private List<Payment> payment;
    private List<Slider> slider;
    /**
     * Uses the same PaymentResponseData type that ZENVETECTransferPoint reads back from its "list"
     * extra.
     */
    private List<PaymentResponseData> notifications;

    /**
     * Gson reads and writes the fields directly and does not use these getters. isStatus takes the
     * JavaBean form for a boolean.
     */
    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the list held by this response itself, so a change a caller makes to it is seen by
     * every other holder of this response.
     */
    public List<DashboardGame> getGame() {
        return game;
    }

    public List<Data> getData() {
        return data;
    }

    public List<Payment> getPayment() {
        return payment;
    }

    public List<Slider> getSlider() {
        return slider;
    }

    public List<PaymentResponseData> getNotifications() {
        return notifications;
    }

    public String getAccount() {
        return account;
    }

    public String getWebsite() {
        return website;
    }

    public String getLink() {
        return link;
    }

    public String getVersions() {
        return versions;
    }

    public String getWallet() {
        return wallet;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public String getCall() {
        return call;
    }

    public String getCall2() {
        return call2;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getUseremail() {
        return useremail;
    }

    public String getUsercall() {
        return usercall;
    }

    public String getPaytm() {
        return paytm;
    }

    public String getHtp() {
        return htp;
    }

    public String getNotification1() {
        return notification1;
    }

    public String getNotification2() {
        return notification2;
    }

    public String getExtra1() {
        return extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public String getVideo1() {
        return video1;
    }

    public String getVideo2() {
        return video2;
    }

    public String getVideo3() {
        return video3;
    }

    public String getVideo4() {
        return video4;
    }

    public String getResult() {
        return result;
    }

    public String getResult2() {
        return result2;
    }

    public String getResult3() {
        return result3;
    }

    public String getResult4() {
        return result4;
    }

    /**
     * digit1 to digit5 and digit11 to digit55 are separate fields, so a new rate needs a new field
     * and getter, since no array or map collects them.
     */
    public String getDigit1() {
        return digit1;
    }

    public String getDigit2() {
        return digit2;
    }

    public String getDigit3() {
        return digit3;
    }

    public String getDigit4() {
        return digit4;
    }

    public String getDigit5() {
        return digit5;
    }

    public String getDigit11() {
        return digit11;
    }

    public String getDigit22() {
        return digit22;
    }

    public String getDigit33() {
        return digit33;
    }

    public String getDigit44() {
        return digit44;
    }

    public String getDigit55() {
        return digit55;
    }

    public String getPanna1() {
        return panna1;
    }

    public String getPanna2() {
        return panna2;
    }

    public String getPanna3() {
        return panna3;
    }

    public String getPanna11() {
        return panna11;
    }

    public String getPanna22() {
        return panna22;
    }

    public String getPanna33() {
        return panna33;
    }

    public String getSangam1() {
        return sangam1;
    }

    public String getSangam2() {
        return sangam2;
    }

    public String getSangam11() {
        return sangam11;
    }

    public String getSangam22() {
        return sangam22;
    }

    public String getStar1() {
        return star1;
    }

    public String getStar2() {
        return star2;
    }

    public String getStar3() {
        return star3;
    }

    public String getStar4() {
        return star4;
    }

    public String getStar11() {
        return star11;
    }

    public String getStar22() {
        return star22;
    }

    public String getStar33() {
        return star33;
    }

    public String getStar44() {
        return star44;
    }

    /**
     * The limits: bid (mbt, mabt), withdraw window (wot, wct) and amounts (mw, maw), deposit (md, mad), transfer (mt, mat).
     */
    public static class Data {
        /**
         * Each limit is a string as sent, and a key absent from the reply leaves its field null,
         * so parse with a fallback.
         */
        private String mbt,mabt,wot,wct,mw,maw,md,mad,mt,mat;

        public String getMbt() {
            return mbt;
        }

        public String getMabt() {
            return mabt;
        }

        public String getWot() {
            return wot;
        }

        public String getWct() {
            return wct;
        }

        public String getMw() {
            return mw;
        }

        public String getMaw() {
            return maw;
        }

        public String getMd() {
            return md;
        }

        public String getMad() {
            return mad;
        }

        public String getMt() {
            return mt;
        }

        public String getMat() {
            return mat;
        }
    }

    /**
     * The user's payout account: holder, UPI id, account number, IFSC.
     */
    public static class Payment {
        /**
         * A payment object missing one of these keys makes that getter return null.
         */
        private String ahn,upi,an,ifsc;

        public String getAhn() {
            return ahn;
        }

        public String getUpi() {
            return upi;
        }

        public String getAn() {
            return an;
        }

        public String getIfsc() {
            return ifsc;
        }
    }

    /**
     * A slider page.
     */
    public static class Slider {
        /**
         * Only the title is kept from each slider object, and Gson ignores any other keys in it.
         */
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
