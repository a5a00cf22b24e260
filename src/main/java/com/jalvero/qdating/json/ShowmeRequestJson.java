/*
 * Gson body that turns the login user's visibility on or off; credentials travel with it, and all
 * four fields are write-only Strings.
 */
package com.jalvero.qdating.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of api/showme; show is "1" to be shown to others, "0" to hide.
 */
public class ShowmeRequestJson {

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
     * Sent as the text "1" or "0", not as a JSON boolean.
     */
    @SerializedName("show")
    @Expose
    private String show;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setShow(String show) {
        this.show = show;
    }
}
