/*
 * Gson target for a showme reply; a "success" message comes with the updated user in data.
 */
package com.jalvero.qdating.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalvero.qdating.models.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of api/showme: message "success" and the updated login user.
 */
public class ShowmeResponseJson {

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * The initializer means a reply with no data key yields an empty list rather than null.
     */
    @SerializedName("data")
    @Expose
    private List<UserModel> data = new ArrayList<>();

    public String getMessage() {
        return message;
    }

    public List<UserModel> getData() {
        return data;
    }
}
