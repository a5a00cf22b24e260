// Stand-in for Realm's io.realm.Realm: an in-memory store for this process; the real library's
// native code runs only on Android. One list of objects per class, static for the process;
// copyToRealm keeps the object itself (no managed copy) and transactions only mark the calls.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Map<Class<?>, List<RealmModel>> STORE = new HashMap<>();
    private static final Realm INSTANCE = new Realm();

    private Realm() {
    }

    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        return INSTANCE;
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    /** Nothing to release: the store lives as long as the process. */
    public void close() {
    }

    /** Removes every stored object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        synchronized (STORE) {
            STORE.remove(clazz);
        }
    }

    /** Stores the object under its class and returns it. */
    public <E extends RealmModel> E copyToRealm(E object) {
        synchronized (STORE) {
            List<RealmModel> objects = STORE.get(object.getClass());
            if (objects == null) {
                objects = new ArrayList<>();
                STORE.put(object.getClass(), objects);
            }
            objects.add(object);
        }
        return object;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    static <E extends RealmModel> E first(Class<E> clazz) {
        synchronized (STORE) {
            List<RealmModel> objects = STORE.get(clazz);
            return objects == null || objects.isEmpty() ? null : clazz.cast(objects.get(0));
        }
    }
}
