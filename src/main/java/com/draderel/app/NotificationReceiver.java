/*
 * Builds and posts a notification when a broadcast arrives, taking its title, message and id from
 * the Intent's extras. Missing text falls back to fixed defaults. Id 1 selects the urgent channel
 * and high priority, and any other id uses the regular channel. Tapping the notification opens
 * MainActivity.
 */
package com.draderel.app;

import android.Manifest;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String message = intent.getStringExtra("message");
        // A missing id becomes 0, which takes the regular channel. A later broadcast with the same
        // id replaces the notification already shown.
        int id = intent.getIntExtra("id", 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The permission check comes before any other work, so nothing is built when posting
            // would be refused.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) return;
        }

        if (title == null) title = "DRADEREL";
        if (message == null) message = "Abra o DRADEREL para ver o aviso de hoje.";

        // Intent to open MainActivity when tapping the notification
        Intent mainIntent = new Intent(context, MainActivity.class);
        // NEW_TASK is required to start an activity from a receiver's Context, and CLEAR_TASK
        // makes MainActivity start in a fresh task.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        
        // Request code 0 with the same target means every notification shares one PendingIntent.
        // FLAG_IMMUTABLE is required when targeting Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(
            context, 0, mainIntent, 
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // Example: id 1 gives draderel_urgent and PRIORITY_HIGH, while id 0 or 2 gives
        // draderel_channel and PRIORITY_DEFAULT.
        String channelId = (id == 1) ? "draderel_urgent" : "draderel_channel";
        // Priority only takes effect below Android 8; on newer versions the channel's importance
        // decides.
        int priority = (id == 1) ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_DEFAULT;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(priority)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        NotificationManagerCompat.from(context).notify(id, builder.build());
    }
}
