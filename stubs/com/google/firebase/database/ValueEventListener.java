// Stand-in for the Firebase Realtime Database client: the callbacks of DatabaseReference.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
