/*
 * Request body for api/userdetail and api/updatematch. The caller sets the fields a request needs,
 * and Gson writes each one under its key. Any field still null is left out of the JSON, because
 * Gson skips nulls by default, so one class can serve both endpoints even if they read different
 * fields.
 */
package com.jalvero.qdating.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of api/userdetail and api/updatematch: userid is the login user, id the other user.
 */
public class UserDetailRequestJson {

    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("userid")
    @Expose
    private String userid;

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * The keys are "lat" and "longitude" exactly as written, not a matching pair. Renaming either
     * one changes the JSON that is sent. Both values are strings, so coordinates must be formatted
     * as text before they are set.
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

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
