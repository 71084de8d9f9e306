package com.google.firebase.auth;

import java.util.UUID;

/**
 * Stand-in for Firebase Auth (a sign-in service, not rebuilt here): nobody is signed in until the
 * host side calls signInAnonymously(), which signs in a new user with a fresh uid.
 */
public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Signs in at once and returns nothing, unlike Firebase, whose call returns a Task.
     */
    public void signInAnonymously() {
        currentUser = new FirebaseUser(UUID.randomUUID().toString());
    }

    public void signOut() {
        currentUser = null;
    }
}
