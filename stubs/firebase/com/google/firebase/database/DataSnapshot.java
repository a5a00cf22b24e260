// Stand-in for Firebase's com.google.firebase.database.DataSnapshot: a copy of one value of the
// in-memory tree of FirebaseDatabase (a String leaf, a Map<String, Object> node, or null).
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    /** The snapshot at the relative path, which may hold '/'; it does not exist when absent. */
    public DataSnapshot child(String path) {
        Object child = value;
        for (String part : FirebaseDatabase.split(path)) {
            child = child instanceof Map ? ((Map<?, ?>) child).get(part) : null;
        }
        return new DataSnapshot(child);
    }

    public Object getValue() {
        return value;
    }
}
