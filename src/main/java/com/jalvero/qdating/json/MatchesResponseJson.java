/*
 * Gson target for a matches reply; callers compare message with "success" before using data.
 */
package com.jalvero.qdating.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalvero.qdating.models.MatchModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of api/matches: message "success" and the matched users.
 */
public class MatchesResponseJson {

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * The initializer means a reply with no data key yields an empty list rather than null.
     */
    @SerializedName("data")
    @Expose
    private List<MatchModel> data = new ArrayList<>();

    public String getMessage() {
        return message;
    }

    public List<MatchModel> getData() {
        return data;
    }
}
