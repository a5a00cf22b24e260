package com.jalvero.qdating.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_jalvero_qdating_models_MatchModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Realm model that Gson also fills from JSON. Every field is a String, so numeric-looking values
 * such as latitude, longitude, age, height or the totals are kept as text. Any caller that does
 * arithmetic on them must parse them and handle null or non-numeric text itself.
 */
public class MatchModel extends  RealmObject implements Serializable,
        com_jalvero_qdating_models_MatchModelRealmProxyInterface {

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

    @SerializedName("age") @Expose
    private String age;

    @SerializedName("created") @Expose
    private String created;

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

    @SerializedName("nama") @Expose
    private String nama;

    @SerializedName("no_telepon") @Expose
    private String no_telepon;

    @SerializedName("phone") @Expose
    private String phone;

    @SerializedName("fotopelanggan") @Expose
    private String fotopelanggan;

    @SerializedName("no_telepon_lama") @Expose
    private String no_telepon_lama;

    @SerializedName("fotopelanggan_lama") @Expose
    private String fotopelanggan_lama;

    @SerializedName("sort") @Expose
    private String sort;

    /**
     * Public accessors call realmGet$/realmSet$ instead of touching the fields. On a managed
     * object, the Realm proxy subclass overrides those methods to read and write the database, and
     * the fields declared here stay unset. Reading a field directly would then give null or an old
     * value. Setters on a managed object must run inside a write transaction, or Realm throws.
     */
    public String getSort() {
        return realmGet$sort();
    }

    public void setSort(String sort) {
        realmSet$sort(sort);
    }

    public String getSearch() {
        return realmGet$search();
    }

    public void setSearch(String search) {
        realmSet$search(search);
    }

    /**
     * The position of this declaration among the methods has no effect on its Gson key or its
     * accessors.
     */
    @SerializedName("search") @Expose
    private String search;

    public String getDistance() {
        return realmGet$distance();
    }

    public void setDistance(String distance) {
        realmSet$distance(distance);
    }

    @SerializedName("distance") @Expose
    private String distance;

    @SerializedName("vip") @Expose
    private String vip;

    public String getVip() {
        return realmGet$vip();
    }

    public void setVip(String vip) {
        realmSet$vip(vip);
    }

    /**
     * Realm builds managed instances as proxy subclasses through this public no-arg constructor,
     * and Gson and Realm both need it. Only a proxy is a RealmObjectProxy, so only a proxy gets
     * its object context injected. A plain new MatchModel() stays unmanaged and skips the call.
     */
    public MatchModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getFotopelanggan() {
        return realmGet$fotopelanggan();
    }

    public void setFotopelanggan(String fotopelanggan) {
        realmSet$fotopelanggan(fotopelanggan);
    }
    public String getNo_telepon_lama() {
        return realmGet$no_telepon_lama();
    }

    public void setNo_telepon_lama(String no_telepon_lama) {
        realmSet$no_telepon_lama(no_telepon_lama);
    }
    public String getFotopelanggan_lama() {
        return realmGet$fotopelanggan_lama();
    }

    public void setFotopelanggan_lama(String fotopelanggan_lama) {
        realmSet$fotopelanggan_lama(fotopelanggan_lama);
    }

    public String getNama() {

      return realmGet$nama();
   }

    public void setNama(String nama) {
        realmSet$nama(nama);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public String getChecked() {
        return realmGet$checked();
    }

    public void setChecked(String checked) {
        realmSet$checked(checked);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }


    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getUserid() {
        return realmGet$userid();
    }

    public void setUserid(String userid) {
        realmSet$userid(userid);
    }

    public String getFullname() {
        return realmGet$fullname();
    }

    public void setFullname(String fullname) {
        realmSet$fullname(fullname);
    }

    public String getNo_telepon() {
        return realmGet$no_telepon();
    }

    public void setNo_telepon(String no_telepon) {
        realmSet$no_telepon(no_telepon);
    }

    public String getPassword() {
        return realmGet$password();
    }

    public void setPassword(String password) {
        realmSet$password(password);
    }

    public String getCountry_code() {
        return realmGet$country_code();
    }

    public void setCountry_code(String country_code) {
        realmSet$country_code(country_code);
    }

    public String getPhone_number() {
        return realmGet$phone_number();
    }

    public void setPhone_number(String phone_number) {
        realmSet$phone_number(phone_number);
    }

    public String getLocation() {
        return realmGet$location();
    }

    public void setLocation(String location) {
        realmSet$location(location);
    }

    public String getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(String latitude) {
        realmSet$latitude(latitude);
    }

    public String getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(String longitude) {
        realmSet$longitude(longitude);
    }

    public String getBirthday() {
        return realmGet$birthday();
    }

    public void setBirthday(String birthday) {
        realmSet$birthday(birthday);
    }

    public String getGender() {
        return realmGet$gender();
    }

    public void setGender(String gender) {
        realmSet$gender(gender);
    }

    public String getAbout() {
        return realmGet$about();
    }

    public void setAbout(String about) {
        realmSet$about(about);
    }

    public String getOccupation() {
        return realmGet$occupation();
    }

    public void setOccupation(String occupation) {
        realmSet$occupation(occupation);
    }

    public String getCompany() {
        return realmGet$company();
    }

    public void setCompany(String company) {
        realmSet$company(company);
    }

    public String getHeight() {
        return realmGet$height();
    }

    public void setHeight(String height) {
        realmSet$height(height);
    }

    public String getWeight() {
        return realmGet$weight();
    }

    public void setWeight(String weight) {
        realmSet$weight(weight);
    }

    public String getNation() {
        return realmGet$nation();
    }

    public void setNation(String nation) {
        realmSet$nation(nation);
    }

    public String getSchool() {
        return realmGet$school();
    }

    public void setSchool(String school) {
        realmSet$school(school);
    }

    public String getRelationship() {
        return realmGet$relationship();
    }

    public void setRelationship(String relationship) {
        realmSet$relationship(relationship);
    }

    public String getUserimage() {
        return realmGet$userimage();
    }

    public void setUserimage(String userimage) {
        realmSet$userimage(userimage);
    }

    public String getInteresting() {
        return realmGet$interesting();
    }

    public void setInteresting(String interesting) {
        realmSet$interesting(interesting);
    }

    public String getLikeuser() {
        return realmGet$likeuser();
    }

    public void setLikeuser(String likeuser) {
        realmSet$likeuser(likeuser);
    }

    public String getDislikeuser() {
        return realmGet$dislikeuser();
    }

    public void setDislikeuser(String dislikeuser) {
        realmSet$dislikeuser(dislikeuser);
    }

    public String getHideshow() {
        return realmGet$hideshow();
    }

    public void setHideshow(String hideshow) {
        realmSet$hideshow(hideshow);
    }

    public String getStatususer() {
        return realmGet$statususer();
    }

    public void setStatususer(String statususer) {
        realmSet$statususer(statususer);
    }
    public String getVersion() {
        return realmGet$version();
    }

    public void setVersion(String version) {
        realmSet$version(version);
    }
    public String getToken() {
        return realmGet$token();
    }

    public void setToken(String token) {
        realmSet$token(token);
    }

    public String getAge() {
        return realmGet$age();
    }

    public void setAge(String age) {
      realmSet$age(age);
    }

    public String getCreated() {
        return realmGet$created();
    }

    public void setCreated(String created) {
       realmSet$created(created);
    }

    public String getTotal_visitor() {
        return realmGet$total_visitor();
    }

    public void setTotal_visitor(String total_visitor) {
        realmSet$total_visitor(total_visitor);
    }

    public String getTotal_match() {
        return realmGet$total_match();
    }

    public void setTotal_match(String total_match) {
        realmSet$total_match(total_match);
    }

    public String getTotal_like() {
        return realmGet$total_like();
    }

    public void setTotal_like(String total_like) {
        realmSet$total_like(total_like);
    }

    public String getMatchstatus() {
        return realmGet$matchstatus();
    }

    public void setMatchstatus(String matchstatus) {
        realmSet$matchstatus(matchstatus);
    }

    /**
     * The realmGet$ methods implement the generated proxy interface. On an unmanaged object they
     * return the field as stored, which may be null when the JSON lacked the key. The proxy
     * subclass overrides each of them. Every field has a matching pair here, and the public
     * getters and setters depend on it.
     */
    @Override
    public String realmGet$about() {
        return about;
    }

    @Override
    public String realmGet$age() {
        return age;
    }

    @Override
    public String realmGet$birthday() {
        return birthday;
    }

    @Override
    public String realmGet$checked() {
        return checked;
    }

    @Override
    public String realmGet$company() {
        return company;
    }

    @Override
    public String realmGet$country_code() {
        return country_code;
    }

    @Override
    public String realmGet$created() {
        return created;
    }

    @Override
    public String realmGet$dislikeuser() {
        return dislikeuser;
    }

    @Override
    public String realmGet$distance() {
        return distance;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$fotopelanggan() {
        return fotopelanggan;
    }

    @Override
    public String realmGet$fotopelanggan_lama() {
        return fotopelanggan_lama;
    }

    @Override
    public String realmGet$fullname() {
        return fullname;
    }

    @Override
    public String realmGet$gender() {
        return gender;
    }

    @Override
    public String realmGet$height() {
        return height;
    }

    @Override
    public String realmGet$hideshow() {
        return hideshow;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$interesting() {
        return interesting;
    }

    @Override
    public String realmGet$latitude() {
        return latitude;
    }

    @Override
    public String realmGet$likeuser() {
        return likeuser;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public String realmGet$longitude() {
        return longitude;
    }

    @Override
    public String realmGet$matchstatus() {
        return matchstatus;
    }

    @Override
    public String realmGet$nama() {
        return nama;
    }

    @Override
    public String realmGet$nation() {
        return nation;
    }

    @Override
    public String realmGet$no_telepon() {
        return no_telepon;
    }

    @Override
    public String realmGet$no_telepon_lama() {
        return no_telepon_lama;
    }

    @Override
    public String realmGet$occupation() {
        return occupation;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public String realmGet$phone_number() {
        return phone_number;
    }

    @Override
    public String realmGet$relationship() {
        return relationship;
    }

    @Override
    public String realmGet$school() {
        return school;
    }

    @Override
    public String realmGet$search() {
        return search;
    }

    @Override
    public String realmGet$sort() {
        return sort;
    }

    @Override
    public String realmGet$statususer() {
        return statususer;
    }

    @Override
    public String realmGet$token() {
        return token;
    }

    @Override
    public String realmGet$total_like() {
        return total_like;
    }

    @Override
    public String realmGet$total_match() {
        return total_match;
    }

    @Override
    public String realmGet$total_visitor() {
        return total_visitor;
    }

    @Override
    public String realmGet$userid() {
        return userid;
    }

    @Override
    public String realmGet$userimage() {
        return userimage;
    }

    @Override
    public String realmGet$version() {
        return version;
    }

    @Override
    public String realmGet$vip() {
        return vip;
    }

    @Override
    public String realmGet$weight() {
        return weight;
    }

    /**
     * On an unmanaged object the realmSet$ methods only assign the field. Nothing is checked, so
     * null, empty or malformed strings are stored as given.
     */
    @Override
    public void realmSet$about(String about) {
        this.about = about;
    }

    @Override
    public void realmSet$age(String age) {
        this.age = age;
    }

    @Override
    public void realmSet$birthday(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public void realmSet$checked(String checked) {
        this.checked = checked;
    }

    @Override
    public void realmSet$company(String company) {
        this.company = company;
    }

    @Override
    public void realmSet$country_code(String country_code) {
        this.country_code = country_code;
    }

    @Override
    public void realmSet$created(String created) {
        this.created = created;
    }

    @Override
    public void realmSet$dislikeuser(String dislikeuser) {
        this.dislikeuser = dislikeuser;
    }

    @Override
    public void realmSet$distance(String distance) {
        this.distance = distance;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$fotopelanggan(String fotopelanggan) {
        this.fotopelanggan = fotopelanggan;
    }

    @Override
    public void realmSet$fotopelanggan_lama(String fotopelanggan_lama) {
        this.fotopelanggan_lama = fotopelanggan_lama;
    }

    @Override
    public void realmSet$fullname(String fullname) {
        this.fullname = fullname;
    }

    @Override
    public void realmSet$gender(String gender) {
        this.gender = gender;
    }

    @Override
    public void realmSet$height(String height) {
        this.height = height;
    }

    @Override
    public void realmSet$hideshow(String hideshow) {
        this.hideshow = hideshow;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$interesting(String interesting) {
        this.interesting = interesting;
    }

    @Override
    public void realmSet$latitude(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$likeuser(String likeuser) {
        this.likeuser = likeuser;
    }

    @Override
    public void realmSet$location(String location) {
        this.location = location;
    }

    @Override
    public void realmSet$longitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$matchstatus(String matchstatus) {
        this.matchstatus = matchstatus;
    }

    @Override
    public void realmSet$nama(String nama) {
        this.nama = nama;
    }

    @Override
    public void realmSet$nation(String nation) {
        this.nation = nation;
    }

    @Override
    public void realmSet$no_telepon(String no_telepon) {
        this.no_telepon = no_telepon;
    }

    @Override
    public void realmSet$no_telepon_lama(String no_telepon_lama) {
        this.no_telepon_lama = no_telepon_lama;
    }

    @Override
    public void realmSet$occupation(String occupation) {
        this.occupation = occupation;
    }

    @Override
    public void realmSet$password(String password) {
        this.password = password;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$phone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    @Override
    public void realmSet$relationship(String relationship) {
        this.relationship = relationship;
    }

    @Override
    public void realmSet$school(String school) {
        this.school = school;
    }

    @Override
    public void realmSet$search(String search) {
        this.search = search;
    }

    @Override
    public void realmSet$sort(String sort) {
        this.sort = sort;
    }

    @Override
    public void realmSet$statususer(String statususer) {
        this.statususer = statususer;
    }

    @Override
    public void realmSet$token(String token) {
        this.token = token;
    }

    @Override
    public void realmSet$total_like(String total_like) {
        this.total_like = total_like;
    }

    @Override
    public void realmSet$total_match(String total_match) {
        this.total_match = total_match;
    }

    @Override
    public void realmSet$total_visitor(String total_visitor) {
        this.total_visitor = total_visitor;
    }

    @Override
    public void realmSet$userid(String userid) {
        this.userid = userid;
    }

    @Override
    public void realmSet$userimage(String userimage) {
        this.userimage = userimage;
    }

    @Override
    public void realmSet$version(String version) {
        this.version = version;
    }

    @Override
    public void realmSet$vip(String vip) {
        this.vip = vip;
    }

    @Override
    public void realmSet$weight(String weight) {
        this.weight = weight;
    }
}
