/*
 * Gives JavaScript in a WebView three native calls: post a notification, vibrate briefly and
 * report the platform. All three run through the Context held from construction, which is used for
 * the permission check, the notification manager and the vibrator service.
 */
package com.draderel.app;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Vibrator;
import android.webkit.JavascriptInterface;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

public class AndroidBridge {
    private Context context;

    public AndroidBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void sendNotification(String title, String message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later, posting needs the runtime notification permission; without
            // it the call returns quietly and the script gets no error.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) return;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "draderel_channel")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true);

        // The id is the current time in milliseconds cast to int, so separate calls usually get
        // distinct ids and stack; two calls within one millisecond share an id, and the second
        // replaces the first.
        NotificationManagerCompat.from(context).notify((int) System.currentTimeMillis(), builder.build());
    }

    @JavascriptInterface
    public void vibrate() {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The null check guards against a device that offers no vibrator service.
        if (v != null) v.vibrate(50L);
    }

    @JavascriptInterface
    public String getPlatform() {
        return "android";
    }
}
