/*
 * Under Robolectric, sends the notification action to BootReceiver twice. Each time it checks that
 * a notification with title, text and picture is shown, that the stored "index" goes up by one,
 * and that an alarm is scheduled. At the end it checks that the two titles differ.
 */
package com.branetia.cartoon.photo.prisma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    @Test
    public void notificationActionShowsNextAndSchedulesAgain() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager nm = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        ShadowAlarmManager am = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Intent action = new Intent("com.cartoon.camera.notification");
        BootReceiver receiver = new BootReceiver();
        CharSequence[] titles = new CharSequence[2];
        for (int i = 0; i < 2; i++) {
            receiver.onReceive(app, action);
            Notification n = nm.getAllNotifications().get(0);
            titles[i] = n.extras.getCharSequence(Notification.EXTRA_TITLE);
            assertNotNull(n.extras.getCharSequence(Notification.EXTRA_TEXT));
            assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));
            // The index in the "not" preferences counts deliveries: 1 after the first and 2 after
            // the second.
            assertEquals(i + 1, app.getSharedPreferences("not", Context.MODE_PRIVATE).getInt("index", 0));
            // Each delivery must leave another alarm scheduled.
            assertNotNull(am.getNextScheduledAlarm());
        }
        assertNotNull(titles[0]);
        // Different titles show that the second delivery moved on to the next entry.
        assertNotEquals(titles[0], titles[1]);
    }
}
