/*
 * One entry of the trending list as Gson reads it. All seven fields are strings with getters only,
 * so deserialization is the only thing that sets them.
 */
package com.jalvero.qdating.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A ranked user of api/trending; number is the rank.
 */
public class TrendingModel {

    @SerializedName("userid")
    @Expose
    private String userid;

    @SerializedName("fullname")
    @Expose
    private String fullname;

    @SerializedName("location")
    @Expose
    private String location;

    @SerializedName("userimage")
    @Expose
    private String userimage;

    /**
     * The visitor count is text. Parse it before adding or comparing.
     */
    @SerializedName("total_visitor")
    @Expose
    private String total_visitor;

    @SerializedName("vip")
    @Expose
    private String vip;

    /**
     * The rank is text, so sorting by rank needs a numeric parse first: compared as strings, "10"
     * sorts before "2".
     */
    @SerializedName("number")
    @Expose
    private String number;

    public String getUserid() {
        return userid;
    }

    public String getFullname() {
        return fullname;
    }

    public String getLocation() {
        return location;
    }

    public String getUserimage() {
        return userimage;
    }

    public String getTotal_visitor() {
        return total_visitor;
    }

    public String getVip() {
        return vip;
    }

    public String getNumber() {
        return number;
    }
}
