package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (see FirebaseDatabase): what a node and its children held when it was read.
 */
public class DataSnapshot {

    private final Object value;
    private final List<DataSnapshot> children = new ArrayList<>();

    DataSnapshot(DatabaseReference node) {
        synchronized (node) {
            value = node.value;
            for (DatabaseReference child : node.children.values()) {
                children.add(new DataSnapshot(child));
            }
        }
    }

    public Iterable<DataSnapshot> getChildren() {
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        // Only casts the stored object, unlike Firebase, which converts stored data to the class
        // asked for.
        return valueType.cast(value);
    }
}
