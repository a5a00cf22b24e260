/*
 * Gson target for the user-detail and update-match answers. The caller reads each of the three
 * lists on its own through its getter. The first entry of data is the other user, and gallery and
 * match describe that user.
 */
package com.jalvero.qdating.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalvero.qdating.models.GalleryModel;
import com.jalvero.qdating.models.MatchModel;
import com.jalvero.qdating.models.UserMatchModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of api/userdetail and api/updatematch: the other user (first of data) with the match
 * state, their gallery and their matches.
 */
public class UserDetailResponseJson {

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Each list starts empty, so a missing key gives an empty list and a caller can check isEmpty
     * before reading index 0. An explicit JSON null would replace the list with null.
     */
    @SerializedName("data")
    @Expose
    private List<UserMatchModel> data = new ArrayList<>();

    @SerializedName("gallery")
    @Expose
    private List<GalleryModel> gallery = new ArrayList<>();

    /**
     * This list holds MatchModel entries, not a status. The per-user status string is
     * UserMatchModel.matchstatus inside data.
     */
    @SerializedName("match")
    @Expose
    private List<MatchModel> match = new ArrayList<>();

    public String getMessage() {
        return message;
    }

    public List<UserMatchModel> getData() {
        return data;
    }

    public List<GalleryModel> getGallery() {
        return gallery;
    }

    public List<MatchModel> getMatch() {
        return match;
    }
}
