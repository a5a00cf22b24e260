/*
 * Gson target for the plan list; callers compare message with "found" before using data.
 */
package com.jalvero.qdating.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalvero.qdating.models.SubsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of api/subs: message "found" and the subscription plans.
 */
public class SubsResponseJson {

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * The initializer means a reply with no data key yields an empty list rather than null.
     */
    @SerializedName("data")
    @Expose
    private List<SubsModel> data = new ArrayList<>();

    public String getMessage() {
        return message;
    }

    public List<SubsModel> getData() {
        return data;
    }
}
