/*
 * Only stores settings, session and event names in static fields; the real agent reports sessions
 * and events to its analytics service.
 */
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics service. No analytics server can be reached here: the settings,
 * session and events it is given are kept in the process.
 */
public final class FlurryAgent {

    private static boolean useHttps;
    private static boolean logEnabled;
    private static boolean logEvents;
    private static int logLevel;
    private static String apiKey;
    private static String userId;
    private static Context session;
    private static final List<String> events = new ArrayList<String>();

    private FlurryAgent() {
    }

    public static void setUseHttps(boolean value) {
        useHttps = value;
    }

    public static void setLogEnabled(boolean value) {
        logEnabled = value;
    }

    public static void setLogEvents(boolean value) {
        logEvents = value;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void onStartSession(Context context, String key) {
        session = context;
        apiKey = key;
    }

    public static void onEndSession(Context context) {
        if (session == context) {
            session = null;
        }
    }

    public static synchronized void logEvent(String event) {
        events.add(event);
    }
}
