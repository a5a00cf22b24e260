// Stand-in for Realm's io.realm.internal.RealmObjectProxy: the interface of generated managed
// proxies. The in-memory store of this stand-in creates no proxies, so no class implements it.
package io.realm.internal;

import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {

    void realm$injectObjectContext();
}
