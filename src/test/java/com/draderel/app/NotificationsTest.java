/*
 * Robolectric tests of the notification path: channels and the permission request on start, and
 * notifications posted through the page bridge only once POST_NOTIFICATIONS is granted. They also
 * cover NotificationReceiver's handling of broadcasts with and without extras, and the daily alarm
 * reaching that receiver. Posted notifications are read back from the shadow of the application's
 * NotificationManager, keyed by the id they were posted with.
 */
package com.draderel.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);
    /**
     * Records posted notifications, so size and getNotification(id) reflect what the code under
     * test has posted.
     */
    private final ShadowNotificationManager notifications = shadowOf(manager);

    private static void assertPosted(Notification n, String channel, String title, String message) {
        assertEquals(channel, n.getChannelId());
        assertEquals(title, n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(message, n.extras.getString(Notification.EXTRA_TEXT));
    }

    /**
     * sendBroadcast only queues delivery; idling the main looper runs the receiver before the test
     * asserts.
     */
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageNotificationNeedsThePermission() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webview = activity.findViewById(R.id.webview);
        AndroidBridge bridge = (AndroidBridge) shadowOf(webview).getJavascriptInterface("Android");

        bridge.sendNotification("Olá", "Mensagem da página");
        // No grant has been given yet, so the bridge call must post nothing.
        assertEquals(0, notifications.size());

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        bridge.sendNotification("Olá", "Mensagem da página");
        assertEquals(1, notifications.size());
        assertPosted(notifications.getAllNotifications().get(0), "draderel_channel", "Olá", "Mensagem da página");
    }

    @Test
    public void startCreatesChannelsAndAsksForThePermission() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        NotificationChannel regular = manager.getNotificationChannel("draderel_channel");
        assertEquals(app.getString(R.string.channel_name), regular.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, regular.getImportance());
        NotificationChannel urgent = manager.getNotificationChannel("draderel_urgent");
        assertEquals(app.getString(R.string.channel_urgent), urgent.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, urgent.getImportance());
        // Index 0 is used because the activity requests this single permission.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void reminderWithoutExtrasUsesDefaultsAndOpensMainScreen() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        broadcast(new Intent(app, NotificationReceiver.class));

        // Without an id extra, the test expects the notification under id 0 on the regular
        // channel.
        Notification n = notifications.getNotification(0);
        assertPosted(n, "draderel_channel", "DRADEREL", "Abra o DRADEREL para ver o aviso de hoje.");
        // Firing the content intent lets the shadow record the activity start that it asks for.
        n.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // This is an equality check, not a mask check, so any extra flag on the intent fails it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, opened.getFlags());
    }

    @Test
    public void reminderIdOneIsUrgentAndRepeatedIdReplaces() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        broadcast(new Intent(app, NotificationReceiver.class).putExtra("id", 1)
                .putExtra("title", "Primeiro").putExtra("message", "Antigo"));
        broadcast(new Intent(app, NotificationReceiver.class).putExtra("id", 1)
                .putExtra("title", "Urgente").putExtra("message", "Agora"));

        // Both broadcasts use id 1, so the second replaces the first, leaving one notification
        // with the later title and message.
        assertEquals(1, notifications.size());
        // getNotification takes the notification id, not a list position.
        Notification n = notifications.getNotification(1);
        assertPosted(n, "draderel_urgent", "Urgente", "Agora");
        // priority matters on systems before API 26, where channels do not set importance.
        assertEquals(Notification.PRIORITY_HIGH, n.priority);
    }

    @Test
    public void dailyReminderIsScheduledOnceAndReachesTheReceiver() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Two setups mean two scheduleDailyReminder calls, yet only one alarm remains.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // operation is the alarm's PendingIntent; sending it and then idling the looper delivers
        // the same broadcast the alarm would.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertPosted(notifications.getNotification(0), "draderel_channel",
                app.getString(R.string.notification_title), app.getString(R.string.notification_message));
    }
}
