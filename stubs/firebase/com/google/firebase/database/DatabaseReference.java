// Stand-in for Firebase's com.google.firebase.database.DatabaseReference: writes go straight into
// the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    /** The reference at the relative path, which may hold '/'. */
    public DatabaseReference child(String path) {
        return new DatabaseReference(database, this.path + "/" + path);
    }

    /** Replaces the value here; a Map is stored as a node. */
    public void setValue(Object value) {
        database.write(path, value);
    }

    /** Writes each key (a relative path) below this node, leaving the other children as they are. */
    public void updateChildren(Map<String, Object> update) {
        synchronized (database) {
            for (Map.Entry<String, Object> entry : update.entrySet()) {
                database.write(path + "/" + entry.getKey(), entry.getValue());
            }
        }
    }

    public void removeValue() {
        database.write(path, null);
    }
}
