/*
 * Holds one record of six String fields that Gson fills from the JSON keys named in
 * @SerializedName; Realm persists them as columns because the class extends RealmObject. The
 * accessors only read and write fields, so price and time stay text that callers must parse before
 * any arithmetic or comparison.
 */
package com.jalvero.qdating.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class SubsModel  extends RealmObject implements Serializable {


    @SerializedName("id") @Expose
    private String id;

    @SerializedName("time") @Expose
    private String time;

    @SerializedName("type") @Expose
    private String type;
    @SerializedName("title") @Expose
    private String title;
    @SerializedName("icon") @Expose
    private String icon;

    @SerializedName("price") @Expose
    private String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
