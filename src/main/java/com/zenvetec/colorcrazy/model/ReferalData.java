/*
 * Maps a JSON reply through Gson. Each field's JSON key comes from @SerializedName. @Expose
 * matters only when the Gson instance excludes fields without it. Getters and setters give plain
 * access to the parsed values.
 */
package com.zenvetec.colorcrazy.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferalData {

    /**
     * Boxed Boolean, so a reply without "status" leaves it null. Unboxing it in a condition would
     * then throw.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("star")
    @Expose
    private String star;
    @SerializedName("gold")
    @Expose
    private String gold;
    @SerializedName("pending")
    @Expose
    private String pending;
    @SerializedName("total")
    @Expose
    private String total;
    /**
     * Nested entries under "data". The field is null, not an empty list, when the key is absent.
     */
    @SerializedName("data")
    @Expose
    private List<ReferalDataa> data ;


    /**
     * With no no-argument constructor, Gson allocates instances without calling this one, so it
     * runs only for direct construction.
     */
    public ReferalData(Boolean status, String message, String star, String gold, String pending, String total, List<ReferalDataa> data) {
        this.status = status;
        this.message = message;
        this.star = star;
        this.gold = gold;
        this.pending = pending;
        this.total = total;
        this.data = data;
    }

    /**
     * Returns the boxed value as stored, which may be null.
     */
    public Boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getStar() {
        return star;
    }

    public String getGold() {
        return gold;
    }

    public String getPending() {
        return pending;
    }

    public String getTotal() {
        return total;
    }

    public List<ReferalDataa> getData() {
        return data;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Stores the given list reference itself. getData returns that same reference, so later
     * changes to the list show through.
     */
    public void setData(List<ReferalDataa> data) {
        this.data = data;
    }
}
