/*
 * Holds the login user. Gson fills it from server answers, and Realm stores it as a RealmObject,
 * so the same fields serve both the JSON keys and the database columns. It implements
 * Serializable, so an instance can be put into an Intent or a Bundle. There are no setters, so a
 * new value arrives only by parsing a fresh answer and storing that object again, for example
 * through copyToRealm inside a transaction. An instance read back from Realm is managed and tied
 * to the thread and Realm instance it was read on.
 */
package com.jalvero.qdating.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * The login user, parsed by Gson (home, showme) and kept in Realm. vip and hideshow are "1" when
 * set; expired is yyyy-MM-dd or null.
 */
public class UserModel extends RealmObject implements Serializable {

    @SerializedName("userid")
    @Expose
    private String userid;

    /**
     * The login user's password and token are kept here. The request bodies in the json package
     * each have password and token fields that these values can fill.
     */
    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("fullname")
    @Expose
    private String fullname;

    @SerializedName("userimage")
    @Expose
    private String userimage;

    /**
     * vip counts as set only when it is "1". "1".equals(getVip()) treats null and any other text
     * as not set.
     */
    @SerializedName("vip")
    @Expose
    private String vip;

    /**
     * The pattern runs from year to day with fixed widths, so comparing two such strings orders
     * them the same as the dates they name. Check for null before comparing.
     */
    @SerializedName("expired")
    @Expose
    private String expired;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * phone_number and no_telepon are separate JSON keys stored in separate fields. A value in one
     * is never copied to the other.
     */
    @SerializedName("phone_number")
    @Expose
    private String phone_number;

    @SerializedName("no_telepon")
    @Expose
    private String no_telepon;

    /**
     * Latitude and longitude are text and must be parsed to numbers before any distance
     * calculation. Either one may be null if the answer left it out.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    @SerializedName("location")
    @Expose
    private String location;

    @SerializedName("age")
    @Expose
    private String age;

    @SerializedName("gender")
    @Expose
    private String gender;

    /**
     * Like vip, hideshow counts as set only when it is "1", so compare with the literal first to
     * treat null as not set.
     */
    @SerializedName("hideshow")
    @Expose
    private String hideshow;

    @SerializedName("height")
    @Expose
    private String height;

    @SerializedName("weight")
    @Expose
    private String weight;

    @SerializedName("relationship")
    @Expose
    private String relationship;

    @SerializedName("nation")
    @Expose
    private String nation;

    @SerializedName("about")
    @Expose
    private String about;

    @SerializedName("birthday")
    @Expose
    private String birthday;

    @SerializedName("occupation")
    @Expose
    private String occupation;

    @SerializedName("company")
    @Expose
    private String company;

    /**
     * The three totals are counts kept as text. Parse them before adding or comparing: as strings,
     * "9" sorts after "10".
     */
    @SerializedName("total_visitor")
    @Expose
    private String total_visitor;

    @SerializedName("total_like")
    @Expose
    private String total_like;

    @SerializedName("total_match")
    @Expose
    private String total_match;

    public String getUserid() {
        return userid;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public String getFullname() {
        return fullname;
    }

    public String getUserimage() {
        return userimage;
    }

    public String getVip() {
        return vip;
    }

    public String getExpired() {
        return expired;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getNo_telepon() {
        return no_telepon;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLocation() {
        return location;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getHideshow() {
        return hideshow;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getNation() {
        return nation;
    }

    public String getAbout() {
        return about;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getCompany() {
        return company;
    }

    public String getTotal_visitor() {
        return total_visitor;
    }

    public String getTotal_like() {
        return total_like;
    }

    public String getTotal_match() {
        return total_match;
    }
}
