package com.mopub.mobileads;

/**
 * Stand-in for the ad service's error codes: no ad network can be reached here.
 */
public enum MoPubErrorCode {
    NETWORK_NO_FILL,
    NETWORK_TIMEOUT
}
