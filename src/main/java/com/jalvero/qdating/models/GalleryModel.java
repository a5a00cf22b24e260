/*
 * Stores one gallery image both as a Realm record and as a Gson-parsed JSON object: its id, the
 * owning user's id and the image file name. As a RealmObject it needs a no-argument constructor,
 * which Java supplies here implicitly.
 */
package com.jalvero.qdating.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class GalleryModel extends RealmObject implements Serializable {

    /**
     * As the Realm primary key, id must be unique: copyToRealmOrUpdate replaces the stored record
     * with the same id, while copyToRealm throws on a duplicate.
     */
    @SerializedName("id")
    @Expose
    @PrimaryKey
    private String id;

    @SerializedName("userid")
    @Expose
    private String userid;

    @SerializedName("imagename")
    @Expose
    private String imagename;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getImagename() {
        return imagename;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }
}
