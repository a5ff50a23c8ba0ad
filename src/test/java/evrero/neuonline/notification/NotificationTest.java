/*
 * Robolectric tests of the notification path. A data message delivered to
 * NotificationActionService posts a notification on the UIS-NEU channel, and tapping it opens
 * NotificationActivity with the message's fields. That activity starts
 * NotificationBackgroundService, which runs the NotificationAction headless task on the stub React
 * context, and the second test reads the task list that this context records.
 */
package evrero.neuonline.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.facebook.react.ReactApplication;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evrero.neuonline.MainActivity;
import evrero.neuonline.R;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void deliver(Intent message) {
        // The intent's extras become the data message, because the Firebase stub's onStartCommand
        // builds a RemoteMessage from them.
        Robolectric.buildService(NotificationActionService.class, message).create().startCommand(0, 1);
    }

    @Test
    public void dataMessagePostsNotificationThatOpensNotificationActivity() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // A message with a title but no body posts nothing.
        deliver(new Intent(app, NotificationActionService.class).putExtra("title", "Exam").putExtra("id", "7"));
        assertEquals(0, shadowOf(manager).size());
        deliver(new Intent(app, NotificationActionService.class).putExtra("title", "Exam").putExtra("body", "Room 2").putExtra("id", "7"));
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("Exam", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Room 2", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("UIS-NEU", notification.getChannelId());
        // The first post creates the channel, which carries the app's name.
        assertEquals(app.getString(R.string.app_name), manager.getNotificationChannel("UIS-NEU").getName());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), tap.getComponent().getClassName());
        // The tap intent carries the message's fields as extras, which NotificationActivity passes
        // on.
        assertEquals("7", tap.getStringExtra("id"));
        assertEquals("Room 2", tap.getStringExtra("body"));

        // A second message with another id adds a second notification, and each tap intent keeps
        // its own id instead of one overwriting the other.
        deliver(new Intent(app, NotificationActionService.class).putExtra("body", "Room 3").putExtra("id", "8"));
        notifications = shadowOf(manager).getAllNotifications();
        assertEquals(2, notifications.size());
        assertNotEquals(shadowOf(notifications.get(0).contentIntent).getSavedIntent().getStringExtra("id"),
                shadowOf(notifications.get(1).contentIntent).getSavedIntent().getStringExtra("id"));
    }

    @Test
    public void tapStartsHeadlessTaskWithExtras() {
        // Launched without extras, the activity starts no service.
        Robolectric.buildActivity(NotificationActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedService());

        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class,
                new Intent(app, NotificationActivity.class).putExtra("id", "7")).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(NotificationBackgroundService.class.getName(), service.getComponent().getClassName());
        // The first start has no tap intent and the second carries it; a single task in total
        // shows that only the start with the extras begins one.
        Robolectric.buildService(NotificationBackgroundService.class).create().startCommand(0, 1);
        Robolectric.buildService(NotificationBackgroundService.class, service).create().startCommand(0, 2);

        List<HeadlessJsTaskConfig> tasks = ((ReactApplication) app).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext().getStartedTasks();
        assertEquals(1, tasks.size());
        assertEquals("NotificationAction", tasks.get(0).getTaskKey());
        assertEquals("7", tasks.get(0).getData().get("id"));
    }
}
