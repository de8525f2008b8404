// Stand-in for the Firebase Realtime Database client, which no registry here serves: see DatabaseReference.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** The root of the database. */
    public DatabaseReference getReference() {
        return new DatabaseReference();
    }
}
