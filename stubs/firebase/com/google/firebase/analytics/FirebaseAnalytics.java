// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics, whose measurement service can't
// reach its servers here nor run under Robolectric): one instance per process that records the events and user
// properties it is given while collection is enabled (the default, as in the real one) and writes each on the
// console as "(analytics: ...)". Nothing is sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private final List<String> events = new ArrayList<>();

    private final Map<String, String> userProperties = new TreeMap<>();

    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        if (enabled != collectionEnabled) System.out.println("(analytics: collection " + (enabled ? "on" : "off") + ")");
        collectionEnabled = enabled;
    }

    /** The event is recorded under its name (a screen view as "screen_view:SCREEN_NAME"); its parameters are only written on the console. */
    public synchronized void logEvent(String name, Bundle params) {
        if (!collectionEnabled) return;
        boolean screenView = Event.SCREEN_VIEW.equals(name) && params != null && params.containsKey(Param.SCREEN_NAME);
        events.add(screenView ? name + ":" + params.get(Param.SCREEN_NAME) : name);
        StringBuilder line = new StringBuilder("(analytics: event ").append(name);
        if (params != null) {
            for (String key : new TreeSet<>(params.keySet())) line.append(' ').append(key).append('=').append(params.get(key));
        }
        System.out.println(line.append(')'));
    }

    public synchronized void setUserProperty(String name, String value) {
        if (!collectionEnabled) return;
        userProperties.put(name, value);
        System.out.println("(analytics: user property " + name + "=" + value + ")");
    }

    /** The events recorded so far, in the order they were logged. */
    public synchronized List<String> loggedEvents() {
        return new ArrayList<>(events);
    }

    public synchronized Map<String, String> userProperties() {
        return new TreeMap<>(userProperties);
    }

    public static class Event {
        public static final String SCREEN_VIEW = "screen_view";
    }

    public static class Param {
        public static final String SCREEN_NAME = "screen_name";
    }
}
