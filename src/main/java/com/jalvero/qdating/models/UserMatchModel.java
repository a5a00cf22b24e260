/*
 * Gson target for one other user in the user-detail and update-match answers. Every field is a
 * string, so numeric values such as age and distance arrive as text and must be parsed by whoever
 * uses them. Only the first eight fields, userid through userimage, have setters. The others,
 * token and matchstatus among them, are set only when Gson reads a server answer. A caller can
 * therefore change what a list shows for those eight fields without touching the values that came
 * from the server.
 */
package com.jalvero.qdating.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Another user as seen by the login user. distance is numeric text in km, matchstatus is "match",
 * "like", "dislike" or other, interesting is comma-separated, token is the user's FCM token.
 */
public class UserMatchModel {

    @SerializedName("userid")
    @Expose
    private String userid;

    @SerializedName("fullname")
    @Expose
    private String fullname;

    @SerializedName("location")
    @Expose
    private String location;

    /**
     * Age is text. Integer.parseInt on a non-numeric or empty value throws NumberFormatException,
     * so guard the parse.
     */
    @SerializedName("age")
    @Expose
    private String age;

    /**
     * Parse the distance before comparing or sorting by it: as strings, "9.5" sorts after "10".
     */
    @SerializedName("distance")
    @Expose
    private String distance;

    @SerializedName("gender")
    @Expose
    private String gender;

    @SerializedName("vip")
    @Expose
    private String vip;

    @SerializedName("userimage")
    @Expose
    private String userimage;

    /**
     * The token has no setter, so it comes only from a server answer. It is a string that can be
     * passed to FCMMessage.setTo to address a push message to this user.
     */
    @SerializedName("token")
    @Expose
    private String token;

    /**
     * A missing key leaves matchstatus null. Put the literal first when comparing, as in
     * "match".equals(getMatchstatus()), so a null status falls through to the "other" case instead
     * of throwing.
     */
    @SerializedName("matchstatus")
    @Expose
    private String matchstatus;

    @SerializedName("about")
    @Expose
    private String about;

    @SerializedName("height")
    @Expose
    private String height;

    @SerializedName("weight")
    @Expose
    private String weight;

    /**
     * Birthday and age arrive as separate fields, and nothing here derives one from the other, so
     * they can disagree if the server sends them that way.
     */
    @SerializedName("birthday")
    @Expose
    private String birthday;

    @SerializedName("relationship")
    @Expose
    private String relationship;

    @SerializedName("nation")
    @Expose
    private String nation;

    @SerializedName("company")
    @Expose
    private String company;

    @SerializedName("occupation")
    @Expose
    private String occupation;

    /**
     * Split this value on "," to get the items. An empty string splits into one empty item, and a
     * null value must be checked before splitting.
     */
    @SerializedName("interesting")
    @Expose
    private String interesting;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getUserimage() {
        return userimage;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }

    public String getToken() {
        return token;
    }

    public String getMatchstatus() {
        return matchstatus;
    }

    public String getAbout() {
        return about;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getNation() {
        return nation;
    }

    public String getCompany() {
        return company;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getInteresting() {
        return interesting;
    }
}
