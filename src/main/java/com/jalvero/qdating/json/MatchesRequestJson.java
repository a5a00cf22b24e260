/*
 * Carries the login credentials and user id as a Gson body; every field is a String and write-only
 * through its setter.
 */
package com.jalvero.qdating.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of api/matches and api/trending; lat and longitude are sent by the matches call only.
 */
public class MatchesRequestJson {

    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("userid")
    @Expose
    private String userid;

    /**
     * Left unset for trending, so these two stay null and, under Gson's default of dropping nulls,
     * are absent from that body.
     */
    @SerializedName("lat")
    @Expose
    private String lat;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
