// Stand-in for the proxy interface that Realm's annotation processor generates for
// com.jalvero.qdating.models.SubsModel. The model implements it itself (Realm's post-transform
// form); each pair reads and writes one String field.
package io.realm;

public interface com_jalvero_qdating_models_SubsModelRealmProxyInterface {
    String realmGet$icon();

    void realmSet$icon(String value);

    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$price();

    void realmSet$price(String value);

    String realmGet$time();

    void realmSet$time(String value);

    String realmGet$title();

    void realmSet$title(String value);

    String realmGet$type();

    void realmSet$type(String value);
}
