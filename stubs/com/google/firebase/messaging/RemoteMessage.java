package com.google.firebase.messaging;

import java.util.Map;

/**
 * Stand-in (see FirebaseMessagingService): a data message as the push host hands it over.
 */
public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }

    /**
     * A data message carries no notification payload.
     */
    public Notification getNotification() {
        // Always null here, while Firebase returns the notification payload when a message has
        // one.
        return null;
    }

    public static class Notification {
    }
}
