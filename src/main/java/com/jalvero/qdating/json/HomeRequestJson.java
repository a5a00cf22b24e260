/*
 * Carries the login user's password and token, position and the nearby filter settings as a Gson
 * body. Every field is a String, so numbers such as limit, the age bounds and distance go out as
 * text. There are only setters, so the object is built for serialization and never read back.
 */
package com.jalvero.qdating.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of api/home: the login user's credentials, position and the nearby filter.
 */
public class HomeRequestJson {

    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("token")
    @Expose
    private String token;

    /**
     * Latitude and longitude are sent under the keys "lat" and "longitude", not a matching pair.
     */
    @SerializedName("lat")
    @Expose
    private String lat;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    @SerializedName("gender")
    @Expose
    private String gender;

    @SerializedName("limit")
    @Expose
    private String limit;

    @SerializedName("sort")
    @Expose
    private String sort;

    @SerializedName("userid")
    @Expose
    private String userid;

    @SerializedName("search")
    @Expose
    private String search;

    /**
     * age_min and age_max bound the age filter; each is sent only when set.
     */
    @SerializedName("age_min")
    @Expose
    private String age_min;

    @SerializedName("age_max")
    @Expose
    private String age_max;

    @SerializedName("distance")
    @Expose
    private String distance;

    @SerializedName("location")
    @Expose
    private String location;

    /**
     * Any field left unset stays null, and Gson in its default setup leaves null fields out of the
     * JSON.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setAge_min(String age_min) {
        this.age_min = age_min;
    }

    public void setAge_max(String age_max) {
        this.age_max = age_max;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
