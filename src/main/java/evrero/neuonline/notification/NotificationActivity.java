package evrero.neuonline.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import evrero.neuonline.MainActivity;

/**
 * Opened by a notification's tap: hands its extras to the headless task "NotificationAction",
 * brings up the main screen and finishes.
 */
public class NotificationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationActionService.startBackgroundService(this, getIntent().getExtras());
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
