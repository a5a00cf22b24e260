/*
 * Holds one user profile record: Gson binds each private String field to the JSON key named in its
 * @SerializedName. Because the class extends RealmObject, Realm also persists the same fields as
 * columns of one table. The getters and setters only read and write those fields, with no parsing,
 * checking or defaults. So every value stays a raw String, numeric-looking ones included, and any
 * field never set is null.
 */
package com.jalvero.qdating.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class MatchModel extends  RealmObject implements Serializable {

    @SerializedName("id") @Expose
    private String id;
    @SerializedName("userid") @Expose
    private String userid;
    @SerializedName("fullname") @Expose
    private String fullname;

    @SerializedName("phone_number") @Expose
    private String phone_number;

    @SerializedName("country_code") @Expose
    private String country_code;

    @SerializedName("location") @Expose
    private String location;

    /**
     * Coordinates are kept as Strings, so any distance math must parse them first, e.g.
     * Double.parseDouble("-6.2") gives -6.2. A null value throws NullPointerException there, and
     * non-numeric text throws NumberFormatException.
     */
    @SerializedName("latitude") @Expose
    private String latitude;

    @SerializedName("longitude") @Expose
    private String longitude;

    @SerializedName("birthday") @Expose
    private String birthday;

    @SerializedName("gender") @Expose
    private String gender;
    @SerializedName("about") @Expose
    private String about;
    @SerializedName("occupation") @Expose
    private String occupation;
    @SerializedName("company") @Expose
    private String company;
    @SerializedName("height") @Expose
    private String height;
    @SerializedName("weight") @Expose
    private String weight;
    @SerializedName("nation") @Expose
    private String nation;
    @SerializedName("school") @Expose
    private String school;
    @SerializedName("relationship") @Expose
    private String relationship;
    @SerializedName("userimage") @Expose
    private String userimage;
    @SerializedName("interesting") @Expose
    private String interesting;

    /**
     * likeuser, dislikeuser, hideshow and statususer are kept exactly as received; this class
     * gives them no meaning and no allowed set of values.
     */
    @SerializedName("likeuser") @Expose
    private String likeuser;

    @SerializedName("dislikeuser") @Expose
    private String dislikeuser;

    @SerializedName("hideshow") @Expose
    private String hideshow;

    @SerializedName("statususer") @Expose
    private String statususer;

    @SerializedName("token") @Expose
    private String token;

    @SerializedName("version") @Expose
    private String version;

    /**
     * age is a separate key and is not derived from birthday here, so the two fields hold whatever
     * was sent even if they disagree.
     */
    @SerializedName("age") @Expose
    private String age;

    @SerializedName("created") @Expose
    private String created;

    /**
     * The three totals are counts held as text. Comparing them as Strings orders them by
     * characters, so "9" sorts after "10"; numeric ordering needs Integer.parseInt on each first.
     */
    @SerializedName("total_visitor") @Expose
    private String total_visitor;

    @SerializedName("total_match") @Expose
    private String total_match;

    @SerializedName("total_like") @Expose
    private String total_like;

    @SerializedName("matchstatus") @Expose
    private String matchstatus;

    @SerializedName("email") @Expose
    private String email;

    @SerializedName("password") @Expose
    private String password;

    @SerializedName("checked") @Expose
    private String checked;

    /**
     * nama, no_telepon, phone and fotopelanggan are bound to their own JSON keys, separate from
     * fullname, phone_number and userimage; this class copies nothing between them.
     */
    @SerializedName("nama") @Expose
    private String nama;

    @SerializedName("no_telepon") @Expose
    private String no_telepon;

    @SerializedName("phone") @Expose
    private String phone;

    @SerializedName("fotopelanggan") @Expose
    private String fotopelanggan;

    /**
     * The _lama fields are independent keys with their own accessors; nothing here links them to
     * no_telepon or fotopelanggan.
     */
    @SerializedName("no_telepon_lama") @Expose
    private String no_telepon_lama;

    @SerializedName("fotopelanggan_lama") @Expose
    private String fotopelanggan_lama;

    @SerializedName("sort") @Expose
    private String sort;

    /**
     * On an instance managed by Realm, this and every other accessor goes through a generated
     * proxy that reads the database. So it must run on the thread that opened that Realm, and only
     * while the Realm and the object are still valid. Unmanaged instances, such as fresh Gson
     * results, have no such limit.
     */
    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * getSearch and getDistance come before their fields are declared. Java resolves fields
     * anywhere in the class, and neither Gson nor Realm depends on where a field sits in the
     * source.
     */
    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    @SerializedName("search") @Expose
    private String search;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * distance is only held as set or deserialized; this class does not compute it from latitude
     * and longitude.
     */
    @SerializedName("distance") @Expose
    private String distance;

    @SerializedName("vip") @Expose
    private String vip;

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }


    public String getFotopelanggan() {
        return fotopelanggan;
    }

    public void setFotopelanggan(String fotopelanggan) {
        this.fotopelanggan = fotopelanggan;
    }
    public String getNo_telepon_lama() {
        return no_telepon_lama;
    }

    public void setNo_telepon_lama(String no_telepon_lama) {
        this.no_telepon_lama = no_telepon_lama;
    }
    public String getFotopelanggan_lama() {
        return fotopelanggan_lama;
    }

    public void setFotopelanggan_lama(String fotopelanggan_lama) {
        this.fotopelanggan_lama = fotopelanggan_lama;
    }

    public String getNama() {

      return nama;
   }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * checked is a String, not a boolean, so callers decide which text counts as set. A new
     * instance, or one whose JSON lacked the key, returns null here.
     */
    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }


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

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getNo_telepon() {
        return no_telepon;
    }

    public void setNo_telepon(String no_telepon) {
        this.no_telepon = no_telepon;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getUserimage() {
        return userimage;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }

    public String getInteresting() {
        return interesting;
    }

    public void setInteresting(String interesting) {
        this.interesting = interesting;
    }

    public String getLikeuser() {
        return likeuser;
    }

    public void setLikeuser(String likeuser) {
        this.likeuser = likeuser;
    }

    public String getDislikeuser() {
        return dislikeuser;
    }

    public void setDislikeuser(String dislikeuser) {
        this.dislikeuser = dislikeuser;
    }

    public String getHideshow() {
        return hideshow;
    }

    public void setHideshow(String hideshow) {
        this.hideshow = hideshow;
    }

    public String getStatususer() {
        return statususer;
    }

    public void setStatususer(String statususer) {
        this.statususer = statususer;
    }
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns age unparsed; callers needing a number must handle null and non-numeric text before
     * converting.
     */
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
      this.age = age;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
       this.created = created;
    }

    /**
     * The total is returned as received, with no default, so a missing key yields null rather than
     * "0".
     */
    public String getTotal_visitor() {
        return total_visitor;
    }

    public void setTotal_visitor(String total_visitor) {
        this.total_visitor = total_visitor;
    }

    public String getTotal_match() {
        return total_match;
    }

    public void setTotal_match(String total_match) {
        this.total_match = total_match;
    }

    public String getTotal_like() {
        return total_like;
    }

    public void setTotal_like(String total_like) {
        this.total_like = total_like;
    }

    /**
     * matchstatus is stored verbatim, like the like and dislike fields; no state changes follow
     * from setting it.
     */
    public String getMatchstatus() {
        return matchstatus;
    }

    public void setMatchstatus(String matchstatus) {
        this.matchstatus = matchstatus;
    }
}
