/*
 * Gson target for the trending answer, filled from the JSON keys "message" and "data"; getData
 * returns the list itself rather than a copy.
 */
package com.jalvero.qdating.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalvero.qdating.models.TrendingModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of api/trending: message "success" and the ranked users.
 */
public class TrendingResponseJson {

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Starts as an empty list, so an answer without a "data" key yields an empty list; an explicit
     * JSON null replaces it with null.
     */
    @SerializedName("data")
    @Expose
    private List<TrendingModel> data = new ArrayList<>();

    public String getMessage() {
        return message;
    }

    public List<TrendingModel> getData() {
        return data;
    }
}
