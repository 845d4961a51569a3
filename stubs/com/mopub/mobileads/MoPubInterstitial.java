package com.mopub.mobileads;

import android.app.Activity;

/**
 * Stand-in for the ad service's full-screen ad. No ad network can be reached here, so every load
 * answers its listener that no ad was filled.
 */
public class MoPubInterstitial {

    public interface InterstitialAdListener {
        /** Loaded. */
        void ˊ(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        /** Shown. */
        void ˋ(MoPubInterstitial interstitial);

        /** Clicked. */
        void ˎ(MoPubInterstitial interstitial);

        /** Dismissed. */
        void ˏ(MoPubInterstitial interstitial);
    }

    private final Activity activity;
    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean destroyed;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void ᐝ() {
        if (listener != null) {
            listener.onInterstitialFailed(this, MoPubErrorCode.NETWORK_NO_FILL);
        }
    }

    /** Shows the loaded ad. */
    public void ʼ() {
        if (listener != null) {
            listener.ˋ(this);
        }
    }

    /** Destroys the ad: its listener hears nothing more. */
    public void ʿ() {
        listener = null;
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
