/*
 * Posts a simple notification with a title and text through the application context from
 * ToolBootstrap. On Android O and later it first registers one channel named after the app label,
 * which the system requires before a notification can be posted. Each call uses the next value of
 * a static counter as the notification id, so a new notification does not replace an earlier one.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.obraren.tool.bucket.ToolBootstrap;

/**
 * Posts a plain notification from the app.
 */
public class NotifyHelper {
    private static final String CHANNEL_ID = "notify_helper";
    private static int nextId = 1;

    public static void send(String title, String content) {
        Context context = ToolBootstrap.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists makes no new channel, so repeating this on
            // every call is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Ids start at 1 and go up by one each call, for example 1, 2, 3.
        manager.notify(nextId++, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title)
                .setContentText(content)
                .build());
    }
}
