/*
 * Shows a bundled HTML page in a WebView with JavaScript on and an AndroidBridge exposed to page
 * scripts as "Android". The loader view is hidden once the page has finished loading. Before the
 * page loads, onCreate registers two notification channels, a regular one at default importance
 * and an urgent one at high importance. It then asks for the notification permission where needed
 * and sets a repeating daily broadcast to NotificationReceiver that carries a localized title and
 * message.
 */
package com.draderel.app;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.draderel.app.databinding.ActivityMainBinding;

public class MainActivity extends Activity {
    /**
     * Points into the APK's assets folder; MainActivityTest checks this exact string.
     */
    static final String PAGE_URL = "file:///android_asset/index.html";

    /**
     * Assigned in onCreate before the WebViewClient is set, because that client reaches the loader
     * view through it.
     */
    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        createNotificationChannels();
        requestNotificationPermission();
        scheduleDailyReminder();

        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.addJavascriptInterface(new AndroidBridge(this), "Android");
        // The client is set before loadUrl so that the finish callback for this first load is not
        // missed.
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.loader.setVisibility(View.GONE);
            }
        });
        binding.webview.loadUrl(PAGE_URL);
    }

    private void createNotificationChannels() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager manager = getSystemService(NotificationManager.class);
        // The channel ids are fixed, so a later onCreate reuses the same two channels instead of
        // adding more.
        manager.createNotificationChannel(new NotificationChannel("draderel_channel",
                getString(R.string.channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        manager.createNotificationChannel(new NotificationChannel("draderel_urgent",
                getString(R.string.channel_urgent), NotificationManager.IMPORTANCE_HIGH));
    }

    private void requestNotificationPermission() {
        // Notifications need a runtime grant only from API 33.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        }
    }

    // One request code with FLAG_UPDATE_CURRENT: scheduling again replaces the earlier alarm.
    private void scheduleDailyReminder() {
        Intent intent = new Intent(this, NotificationReceiver.class)
                .putExtra("title", getString(R.string.notification_title))
                .putExtra("message", getString(R.string.notification_message));
        // FLAG_IMMUTABLE is required for PendingIntents from API 31.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The first delivery comes one day after now, then one every INTERVAL_DAY. It is inexact,
        // so the system may shift it, and RTC_WAKEUP wakes the device for it: set at 09:00, it
        // first fires near 09:00 the next day.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
