package com.google.firebase.messaging;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for Firebase Cloud Messaging: keeps the topics that the device is subscribed to. */
public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private final Set<String> subscribedTopics = new HashSet<>();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void subscribeToTopic(String topic) {
        subscribedTopics.add(topic);
    }

    public Set<String> getSubscribedTopics() {
        return subscribedTopics;
    }
}
