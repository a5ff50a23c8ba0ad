/*
 * Turns incoming Firebase Cloud Messaging data messages into system notifications.
 * onMessageReceived reads title and body from the data map and copies every entry into an intent
 * for NotificationActivity. It then takes the next id from the shared counter and calls
 * showNotification, which builds the notification and its tap action. startBackgroundService is a
 * separate helper that forwards a bundle to NotificationBackgroundService. Each entry point prints
 * and swallows its exceptions.
 */
package evrero.neuonline.notification;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import evrero.neuonline.R;

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
public class NotificationActionService extends FirebaseMessagingService {
    /**
     * Starts at the seconds since the epoch. Each message takes the next id, so messages within
     * one second do not replace each other's notification.
     */
    private static final AtomicInteger lastNotificationId = new AtomicInteger((int) (System.currentTimeMillis() / 1000L));

    /**
     * Returns without posting when context is null or body is null or empty, so a message with no
     * body shows nothing; a null title is allowed.
     */
    private static void showNotification(final Context context, int notificationId, String title, String body, Intent intent) {
        if (context == null || body == null || body.length() == 0) {
            return;
        }

        if (intent != null) {
            // Every PendingIntent below uses request code 0, so intents that differ only in extras
            // would match and FLAG_UPDATE_CURRENT would overwrite an earlier notification's
            // extras. A distinct action per id, such as "<package>.42", keeps each tap payload
            // separate.
            intent.setAction(context.getPackageName() + "." + notificationId);
        }

        PendingIntent pendingIntent = null;
        if (intent != null) {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // This builder has no channel yet; on API 26 and above the channel id is set further down.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(title);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setColor(ContextCompat.getColor(context, R.color.primary));
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(title);
        bigTextStyle.bigText(body);
        builder.setStyle(bigTextStyle);
        // Tapping the notification also dismisses it.
        builder.setAutoCancel(true);
        builder.setContentText(body);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }

        //Notification channel (API 26+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Create channel
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists does not add a second one, so running
            // this on every notification keeps one "UIS-NEU" channel named after the app.
            NotificationChannel channel = new NotificationChannel("UIS-NEU",
                    context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);

            builder.setChannelId(channel.getId());
        }

        // Posting under an id that is already showing replaces that notification, which is why
        // each message takes a new id.
        NotificationManagerCompat.from(context).notify(notificationId, builder.build());
    }

    /**
     * A null bundle returns at once. The service is started with the application context, and a
     * failure to start is printed rather than thrown.
     */
    public static void startBackgroundService(final Context context, final Bundle bundle) {
        if (bundle == null) {
            return;
        }
        try {
            Intent intent = new Intent(context.getApplicationContext(), NotificationBackgroundService.class);
            intent.putExtras(bundle);
            context.getApplicationContext().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each non-null value into the intent as a string extra under the same key. A null map,
     * or an error part way through, is caught and printed, so the intent may end up with only some
     * of the entries.
     */
    public static void copyExtras(Intent intent, Map<String, String> details) {
        try {
            for (String key : details.keySet()) {
                Object value = details.get(key);

                if (value == null) {
                    continue;
                }

                if (value instanceof String) {
                    intent.putExtra(key, (String) value);
                } else {
                    intent.putExtra(key, value.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //region Override

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        try {
            //Get data
            Map<String, String> messageData = remoteMessage.getData();
            // A missing key gives null; with a null or empty body, showNotification posts nothing.
            String title = messageData.get("title");
            String body = messageData.get("body");

            //Build intent
            Intent intent = new Intent(this, NotificationActivity.class);
            // Every data entry, title and body included, reaches NotificationActivity as an extra.
            copyExtras(intent, messageData);

            //Build notification
            int notificationId = lastNotificationId.incrementAndGet();
            // The id is taken before showNotification runs, so skipped messages still use up ids.
            showNotification(this, notificationId, title, body, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //endregion Override
}
