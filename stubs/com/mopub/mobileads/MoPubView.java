package com.mopub.mobileads;

import android.content.Context;

/**
 * Stand-in for the ad service's banner. No ad network can be reached here, so every load answers
 * its listener that no ad was filled.
 */
public class MoPubView {

    public interface BannerAdListener {
        /** Loaded. */
        void ˊ(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        /** Clicked. */
        void ˋ(MoPubView banner);

        /** Expanded. */
        void ˎ(MoPubView banner);

        /** Collapsed. */
        void ˏ(MoPubView banner);
    }

    private final Context context;
    private BannerAdListener listener;

    public MoPubView(Context context) {
        this.context = context;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void ˋ() {
        if (listener != null) {
            listener.onBannerFailed(this, MoPubErrorCode.NETWORK_NO_FILL);
        }
    }
}
