/*
 * Gson body recording a paid subscription: the user, the gateway name, the amount and the expiry
 * date, with the login password and token. All fields are write-only Strings set through their
 * setters.
 */
package com.jalvero.qdating.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of api/subspaypal (used for every gateway): id is the user id, expired is yyyy-MM-dd.
 */
public class SubsRequestJson {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("paymentmethod")
    @Expose
    private String paymentmethod;

    /**
     * The amount is sent as text, exactly as the caller formats it.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    /**
     * The expiry date must already be formatted yyyy-MM-dd by the caller; nothing here checks it.
     */
    @SerializedName("expired")
    @Expose
    private String expired;

    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("token")
    @Expose
    private String token;

    public void setId(String id) {
        this.id = id;
    }

    public void setPaymentmethod(String paymentmethod) {
        this.paymentmethod = paymentmethod;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
