package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database (a Google server that cannot be had here): one
 * in-memory tree in this process, empty until the app or a test stores values in it.
 */
public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();
    private final DatabaseReference root = new DatabaseReference(null);

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return root;
    }

    public DatabaseReference getReference(String path) {
        DatabaseReference reference = root;
        for (String key : path.split("/")) {
            reference = reference.child(key);
        }
        return reference;
    }
}
