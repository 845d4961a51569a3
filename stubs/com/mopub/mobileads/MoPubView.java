package com.mopub.mobileads;

import android.content.Context;

/**
 * Stand-in for the ad service's banner. No ad network can be reached here, so every load answers
 * its listener that no ad was filled.
 */
public class MoPubView {

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    private final Context context;
    private BannerAdListener listener;

    public MoPubView(Context context) {
        this.context = context;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onBannerFailed(this, MoPubErrorCode.NETWORK_NO_FILL);
        }
    }
}
