/*
 * Gson body asking for a payment intent; unlike the other request bodies it carries no password or
 * token, only the user id, phone number and price.
 */
package com.jalvero.qdating.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of api/intentstripe, which answers with the payment intent.
 */
public class StripeRequestJson {

    @SerializedName("userid")
    @Expose
    private String userid;

    @SerializedName("phone_number")
    @Expose
    private String phone_number;

    /**
     * The price is sent as text, passed through as given.
     */
    @SerializedName("price")
    @Expose
    private String price;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
