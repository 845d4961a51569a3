package com.bluekai.sdk;

import android.content.Context;

import com.bluekai.sdk.listeners.DataPostedListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the tracking service's client. No tracking server can be reached here: each value
 * put is kept, and the listener hears that it was posted.
 */
public class BlueKai {

    private final Context context;
    private final DataPostedListener listener;
    private final Map<String, String> params = new HashMap<String, String>();

    public BlueKai(Context context, DataPostedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public synchronized void put(String key, String value) {
        params.put(key, value);
        listener.onDataPosted(false, null);
    }

    /** Picks up again after the app returns to the front; nothing is queued here. */
    public void resume() {
    }

    public synchronized Map<String, String> getParams() {
        return new HashMap<String, String>(params);
    }
}
