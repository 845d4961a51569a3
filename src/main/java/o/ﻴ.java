package o;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.bluekai.sdk.BlueKai;
import com.bluekai.sdk.listeners.DataPostedListener;
import com.flurry.android.FlurryAgent;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import app.SecureStore;
import app.chess.ui.BlueKaiTask;
import app.chess.ui.ContextInitTask;
import app.chess.ui.RateClickListener;
import app.chess.ui.ReminderClickListener;
import app.chess.ui.StoreInitTask;

/**
 * The menu's ads and tracking helper. UIActivity builds it by name; the tasks and listeners that it
 * starts reach its members by name, so each is public.
 */
public class ﻴ {

    private static final String INTERSTITIAL_ID = "YOUR-INTERSTITIAL-AD-UNIT-ID";
    private static final String BACKUP_INTERSTITIAL_ID = "YOUR-BACKUP-INTERSTITIAL-AD-UNIT-ID";
    private static final String RATING_PREFS = "rating";

    /** The menu activity. */
    public Activity ˊ;
    /** Its application context. */
    public Context ˋ;
    public BlueKai ˎ;
    public SecureStore ˏ;
    /** This install's id. */
    public String ʻ;
    /** This device's id. */
    public Object ʼ;
    /** The first and second values posted to BlueKai. */
    public String ʽ = "";
    public String ͺ = "";

    private MoPubView banner;
    private MoPubInterstitial interstitial;
    private MoPubInterstitial backupInterstitial;

    public ﻴ(Activity activity, MoPubView banner, MoPubInterstitial interstitial,
            MoPubInterstitial backupInterstitial) {
        this.ˊ = activity;
        this.ˋ = activity.getApplicationContext();
        this.banner = banner;
        this.interstitial = interstitial;
        this.backupInterstitial = backupInterstitial;
    }

    /** Starts the tracking. The serial executor runs the three tasks in this order. */
    public void ͺ() {
        ˎ = new BlueKai(ˋ, (DataPostedListener) ˊ);
        new StoreInitTask(this).execute();
        new ContextInitTask(this).execute();
        new BlueKaiTask(this).execute();
    }

    /** Starts the ads and, unless the user has rated the app, the rating prompt. */
    public void ˊ() {
        MoPubInterstitial.InterstitialAdListener listener = (MoPubInterstitial.InterstitialAdListener) ˊ;
        interstitial = new MoPubInterstitial(ˊ, INTERSTITIAL_ID);
        interstitial.setInterstitialAdListener(listener);
        backupInterstitial = new MoPubInterstitial(ˊ, BACKUP_INTERSTITIAL_ID);
        backupInterstitial.setInterstitialAdListener(listener);
        interstitial.load();
        backupInterstitial.load();

        // The listeners keep one flag and one count in this file.
        SharedPreferences prefs = ˋ.getSharedPreferences(RATING_PREFS, Context.MODE_PRIVATE);
        boolean rated = false;
        int count = 0;
        for (Object value : prefs.getAll().values()) {
            if (value instanceof Boolean) {
                rated |= (Boolean) value;
            } else if (value instanceof Integer) {
                count = (Integer) value;
            }
        }
        if (!rated) {
            new AlertDialog.Builder(ˊ).setTitle("Rate this game")
                    .setMessage("If you enjoy playing, please take a moment to rate it.")
                    .setPositiveButton("Rate", new RateClickListener(this, prefs))
                    .setNegativeButton("Later", new ReminderClickListener(this, count, prefs))
                    .show();
        }
    }

    /** A banner click: posts the values to BlueKai again. */
    public void ˏ() {
        new BlueKaiTask(this).execute();
    }

    /** An interstitial click: posts the values to BlueKai again. */
    public void ˎ() {
        new BlueKaiTask(this).execute();
    }

    public MoPubInterstitial ι() {
        return interstitial;
    }

    public MoPubInterstitial ʾ() {
        return backupInterstitial;
    }

    /** Makes the device's id the second value posted. */
    public void ʼ() {
        if (ʼ != null) {
            ͺ = (String) ʼ;
        }
    }

    /** This device's id. */
    public String ˊ(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Makes the install's id the first value posted. */
    public void ʻ() {
        ʽ = ʻ;
    }

    /** Gives the install's id to the analytics as its user id. */
    public static void ˊ(ﻴ helper, Context context, String id) {
        FlurryAgent.setUserId(id);
    }
}
