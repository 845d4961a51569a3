/*
 * Exercises the main menu activity under Robolectric: its play, options and exit buttons, the
 * settings file it writes on start, the tracking values it posts, the rate prompt shown at start
 * and its interstitial ad callbacks. Tracking state is read from the private adsHelper field by
 * reflection.
 */
package com.rendanix.chinachess.cotuong;

import static app.Screens.answer;
import static app.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;

import com.bluekai.sdk.BlueKai;
import com.cymevia.ChessKingMasterChinese.R;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;

import app.chess.ui.ChooseModeActivity;
import app.chess.ui.SettingsActivity;
import o.ﻴ;

@RunWith(RobolectricTestRunner.class)
public class UIActivityTest {

    @Before
    public void setUp() {
        // The tracking tasks run as they are started, so their results are there when onCreate ends.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Fixes ANDROID_ID to a known value so tests can find "device-1" among the posted tracking
        // params.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
    }

    private static ﻴ helperOf(UIActivity menu) throws Exception {
        // The field is private, so it is looked up on UIActivity and made accessible before
        // reading.
        Field field = UIActivity.class.getDeclaredField("adsHelper");
        field.setAccessible(true);
        return (ﻴ) field.get(menu);
    }

    private static String nextStarted(Activity activity) {
        // Takes the next started intent off the shadow's queue and gives its class name, or null
        // when nothing more was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void playOpensModeScreenOnceUntilMenuShowsAgain() {
        ActivityController<UIActivity> controller = Robolectric.buildActivity(UIActivity.class).setup();
        UIActivity menu = controller.get();
        press(menu.findViewById(R.id.imgChoi));
        // Two presses in a row must start the mode screen only once, which the null second read
        // shows; after pause and resume the button works again.
        press(menu.findViewById(R.id.imgChoi));
        assertEquals(ChooseModeActivity.class.getName(), nextStarted(menu));
        assertNull(nextStarted(menu));

        controller.pause().resume();
        press(menu.findViewById(R.id.imgChoi));
        assertEquals(ChooseModeActivity.class.getName(), nextStarted(menu));
    }

    @Test
    public void optionsOpensSettings() {
        UIActivity menu = Robolectric.buildActivity(UIActivity.class).setup().get();
        press(menu.findViewById(R.id.imgTuyChon));
        assertEquals(SettingsActivity.class.getName(), nextStarted(menu));
    }

    @Test
    public void exitAndBackAskBeforeClosing() {
        UIActivity menu = Robolectric.buildActivity(UIActivity.class).setup().get();
        press(menu.findViewById(R.id.imgExit));
        assertEquals("Are you sure?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The negative answer keeps the menu open; the back key opens the same question, and the
        // positive answer finishes the menu.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(menu.isFinishing());

        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void startCreatesSettingsFileOnExternalStorage() {
        Robolectric.buildActivity(UIActivity.class).setup();
        // The path is under Robolectric's external storage directory, and isFile shows that setup
        // alone made a regular file there.
        assertTrue(new File(Environment.getExternalStorageDirectory(),
                "data/com.cymevia.ChessKingMasterChinese/oiudfg.properties").isFile());
    }

    @Test
    public void startPostsInstallAndDeviceIdsToBlueKai() throws Exception {
        ﻴ first = helperOf(Robolectric.buildActivity(UIActivity.class).setup().get());
        // The first start must post the value in ʻ and the device id; a second activity must get
        // the same value, so it persists across starts.
        assertNotNull(first.ʻ);
        assertTrue(first.ˎ.getParams().containsValue(first.ʻ));
        assertTrue(first.ˎ.getParams().containsValue("device-1"));

        ﻴ second = helperOf(Robolectric.buildActivity(UIActivity.class).setup().get());
        assertEquals(first.ʻ, second.ʻ);
    }

    @Test
    public void rateOpensStorePageAndPromptStops() {
        UIActivity menu = Robolectric.buildActivity(UIActivity.class).setup().get();
        // The rate prompt is the dialog open after setup, so answering right away hits it; yes
        // opens a store page whose data ends in the package name, and a later start shows no new
        // dialog.
        AlertDialog prompt = answer(AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertTrue(store.getDataString().endsWith("com.cymevia.ChessKingMasterChinese"));

        Robolectric.buildActivity(UIActivity.class).setup();
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void laterCountsUntilPromptStops() {
        AlertDialog last = null;
        // Each of four starts shows a new prompt answered with the negative button; the fifth
        // start shows none, so the count carries across separately built activities.
        for (int i = 0; i < 4; i++) {
            Robolectric.buildActivity(UIActivity.class).setup();
            assertNotSame(last, ShadowAlertDialog.getLatestAlertDialog());
            last = answer(AlertDialog.BUTTON_NEGATIVE);
        }
        Robolectric.buildActivity(UIActivity.class).setup();
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void adCallbacks() throws Exception {
        ActivityController<UIActivity> controller = Robolectric.buildActivity(UIActivity.class).setup();
        UIActivity menu = controller.get();
        // Overrides show and load to count calls instead of reaching the stub's listener.
        class CountingAd extends MoPubInterstitial {
            int shows;
            int loads;

            CountingAd() {
                super(menu, "test");
            }

            @Override
            public void show() {
                shows++;
            }

            @Override
            public void load() {
                loads++;
            }
        }
        CountingAd ad = new CountingAd();
        menu.onInterstitialLoaded(ad);
        assertEquals(1, ad.shows);
        // A loaded ad is shown once, and the two failures together must lead to exactly one
        // reload.
        menu.onInterstitialFailed(ad, MoPubErrorCode.NETWORK_TIMEOUT);
        menu.onInterstitialFailed(ad, MoPubErrorCode.NETWORK_NO_FILL);
        assertEquals(1, ad.loads);

        ﻴ helper = helperOf(menu);
        // A fresh BlueKai in the helper means the params checked next come only from the click
        // callback.
        helper.ˎ = new BlueKai(menu, menu);
        menu.onInterstitialClicked(ad);
        assertTrue(helper.ˎ.getParams().containsValue("device-1"));

        // Taking the activity through pause, stop and destroy must leave the objects from ι and ʾ
        // destroyed.
        controller.pause().stop().destroy();
        assertTrue(helper.ι().isDestroyed());
        assertTrue(helper.ʾ().isDestroyed());
    }
}
