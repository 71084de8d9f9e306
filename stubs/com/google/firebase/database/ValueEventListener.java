package com.google.firebase.database;

/**
 * Stand-in (see FirebaseDatabase): called with what a node holds.
 */
public interface ValueEventListener {
    /**
     * This stub lacks onCancelled, which the Firebase interface also declares.
     */
    void onDataChange(DataSnapshot dataSnapshot);
}
