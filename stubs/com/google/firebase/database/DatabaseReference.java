package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in (see FirebaseDatabase): a node of the in-memory tree, with its value and its children
 * in key order.
 */
public class DatabaseReference {

    private static long pushCount;
    private final String key;
    final Map<String, DatabaseReference> children = new TreeMap<>();
    Object value;

    DatabaseReference(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public synchronized DatabaseReference child(String key) {
        return children.computeIfAbsent(key, DatabaseReference::new);
    }

    /**
     * A child under a new unique key; the keys sort in the order they were made, as pushed keys do.
     */
    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            return child(String.format("-%019d", ++pushCount));
        }
    }

    /**
     * Replaces what the node held, its children included; null removes it all.
     */
    public synchronized void setValue(Object value) {
        this.value = value;
        children.clear();
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        // Calls back at once on the calling thread, unlike Firebase, which calls back later on the
        // main thread.
        listener.onDataChange(new DataSnapshot(this));
    }
}
