package com.jalvero.qdating.json.fcm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * FCM legacy HTTP payload {"to": token, "data": payload}. data is serialized by its runtime class
 * (FCMMatch, FCMSuperlike, Notif).
 */
public class FCMMessage {

    @SerializedName("to")
    @Expose
    private String to;

    @SerializedName("data")
    @Expose
    private Object data;

    public void setTo(String to) {
        this.to = to;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
