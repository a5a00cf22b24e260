// Stand-in for the proxy interface that Realm's annotation processor generates for
// com.jalvero.qdating.models.MatchModel. The model implements it itself (Realm's post-transform
// form); each pair reads and writes one String field.
package io.realm;

public interface com_jalvero_qdating_models_MatchModelRealmProxyInterface {
    String realmGet$about();

    void realmSet$about(String value);

    String realmGet$age();

    void realmSet$age(String value);

    String realmGet$birthday();

    void realmSet$birthday(String value);

    String realmGet$checked();

    void realmSet$checked(String value);

    String realmGet$company();

    void realmSet$company(String value);

    String realmGet$country_code();

    void realmSet$country_code(String value);

    String realmGet$created();

    void realmSet$created(String value);

    String realmGet$dislikeuser();

    void realmSet$dislikeuser(String value);

    String realmGet$distance();

    void realmSet$distance(String value);

    String realmGet$email();

    void realmSet$email(String value);

    String realmGet$fotopelanggan();

    void realmSet$fotopelanggan(String value);

    String realmGet$fotopelanggan_lama();

    void realmSet$fotopelanggan_lama(String value);

    String realmGet$fullname();

    void realmSet$fullname(String value);

    String realmGet$gender();

    void realmSet$gender(String value);

    String realmGet$height();

    void realmSet$height(String value);

    String realmGet$hideshow();

    void realmSet$hideshow(String value);

    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$interesting();

    void realmSet$interesting(String value);

    String realmGet$latitude();

    void realmSet$latitude(String value);

    String realmGet$likeuser();

    void realmSet$likeuser(String value);

    String realmGet$location();

    void realmSet$location(String value);

    String realmGet$longitude();

    void realmSet$longitude(String value);

    String realmGet$matchstatus();

    void realmSet$matchstatus(String value);

    String realmGet$nama();

    void realmSet$nama(String value);

    String realmGet$nation();

    void realmSet$nation(String value);

    String realmGet$no_telepon();

    void realmSet$no_telepon(String value);

    String realmGet$no_telepon_lama();

    void realmSet$no_telepon_lama(String value);

    String realmGet$occupation();

    void realmSet$occupation(String value);

    String realmGet$password();

    void realmSet$password(String value);

    String realmGet$phone();

    void realmSet$phone(String value);

    String realmGet$phone_number();

    void realmSet$phone_number(String value);

    String realmGet$relationship();

    void realmSet$relationship(String value);

    String realmGet$school();

    void realmSet$school(String value);

    String realmGet$search();

    void realmSet$search(String value);

    String realmGet$sort();

    void realmSet$sort(String value);

    String realmGet$statususer();

    void realmSet$statususer(String value);

    String realmGet$token();

    void realmSet$token(String value);

    String realmGet$total_like();

    void realmSet$total_like(String value);

    String realmGet$total_match();

    void realmSet$total_match(String value);

    String realmGet$total_visitor();

    void realmSet$total_visitor(String value);

    String realmGet$userid();

    void realmSet$userid(String value);

    String realmGet$userimage();

    void realmSet$userimage(String value);

    String realmGet$version();

    void realmSet$version(String value);

    String realmGet$vip();

    void realmSet$vip(String value);

    String realmGet$weight();

    void realmSet$weight(String value);
}
