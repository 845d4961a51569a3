package com.bluekai.sdk.listeners;

/**
 * Stand-in for the tracking service's callback after data is posted.
 */
public interface DataPostedListener {
    void onDataPosted(boolean errorOccured, String errorDescription);
}
