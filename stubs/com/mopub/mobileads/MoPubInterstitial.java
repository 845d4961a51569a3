package com.mopub.mobileads;

import android.app.Activity;

/**
 * Stand-in for the ad service's full-screen ad. No ad network can be reached here, so every load
 * answers its listener that no ad was filled.
 */
public class MoPubInterstitial {

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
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

    public void load() {
        if (listener != null) {
            listener.onInterstitialFailed(this, MoPubErrorCode.NETWORK_NO_FILL);
        }
    }

    /** Shows the loaded ad. */
    public void show() {
        if (listener != null) {
            listener.onInterstitialShown(this);
        }
    }

    /** Destroys the ad: its listener hears nothing more. */
    public void destroy() {
        listener = null;
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
