// Stand-in for Firebase's com.google.firebase.database.Query: a location in the in-memory tree of
// FirebaseDatabase. A single-value listener is answered later on the main thread with a copy of
// the value at that moment.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class Query {

    final FirebaseDatabase database;
    final String path;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Nothing to keep in sync: the tree is local. */
    public void keepSynced(boolean keepSynced) {
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(database.read(path)));
            }
        });
    }
}
