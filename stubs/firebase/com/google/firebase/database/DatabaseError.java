// Stand-in for Firebase's com.google.firebase.database.DatabaseError. The in-memory tree of
// FirebaseDatabase never fails, so no error is ever built.
package com.google.firebase.database;

public class DatabaseError {
}
