/*
 * Request body that Retrofit's Gson converter writes for api/unmatch: the caller fills the four
 * fields through setters, and each is sent under its SerializedName key. A field left unset is
 * omitted from the JSON, because Gson skips null fields by default.
 */
package com.jalvero.qdating.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of api/unmatch: userid is the login user, matchid the user to unmatch.
 */
public class UnmatchRequestJson {

    /**
     * There are no getters, so these values are read only by Gson while it writes the body.
     */
    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("userid")
    @Expose
    private String userid;

    @SerializedName("matchid")
    @Expose
    private String matchid;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setMatchid(String matchid) {
        this.matchid = matchid;
    }
}
