// Stand-in for Realm's io.realm.RealmQuery: a query over one class of the in-memory store of
// io.realm.Realm, with no conditions.
package io.realm;

public class RealmQuery<E extends RealmModel> {

    private final Class<E> clazz;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    /** The first stored object of the class, or null when none is stored. */
    public E findFirst() {
        return Realm.first(clazz);
    }
}
