/*
 * Runs the JavaScript headless task "NotificationAction" with the intent's extras converted to a
 * JavaScript map, a 5000 ms timeout, and permission to run while the app is in the foreground.
 */
package evrero.neuonline.notification;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.HeadlessJsTaskService;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;

public class NotificationBackgroundService extends HeadlessJsTaskService {

    @Override
    protected HeadlessJsTaskConfig getTaskConfig(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            return new HeadlessJsTaskConfig(
                    "NotificationAction",
                    Arguments.fromBundle(bundle),
                    5000,
                    true
            );
        } else {
            // With no extras, no task config is returned and no JavaScript task runs.
            return null;
        }
    }
}
