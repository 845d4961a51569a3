/*
 * Sends the push-message action twice through the application and checks the receiver's
 * notification: the first must post notification id 1 whose content intent opens MainActivity, and
 * after the second only one notification is posted.
 */
package com.cymevia.ChessKingMasterChinese;

import static app.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chess.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class CustomBroadcastReceiverTest {

    @Test
    public void pushMessagePostsNotificationThatOpensGame() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE"));
        // Lets the main looper deliver the broadcast before the notification manager is read.
        idle();
        Notification shown = shadowOf(notifications).getNotification(1);
        // getSavedIntent gives the intent wrapped by the PendingIntent, so its component names the
        // screen a tap opens.
        assertEquals(MainActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE"));
        idle();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }
}
