package evrero.neuonline;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.facebook.react.ReactActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import evrero.neuonline.notification.NotificationActivity;

public class MainActivity extends ReactActivity {

    /**
     * Returns the name of the main component registered from JavaScript. This is used to schedule
     * rendering of the component.
     */
    @Override
    protected String getMainComponentName() {
        // Must match the component name registered from JavaScript exactly.
        return "UISMobie";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getIntent().getExtras();
        // Runs on every launch, so the device stays subscribed to the "all" topic.
        FirebaseMessaging.getInstance().subscribeToTopic("all");
        if (bundle != null) {
            // Any launch extras, not only notification ones, open NotificationActivity one second
            // later.
            new Handler().postDelayed(() -> startActivity(new Intent(this, NotificationActivity.class)), 1000);
        }

        // Handle window insets for navigation bar
        getWindow().getDecorView().setOnApplyWindowInsetsListener((v, insets) -> {
            View content = findViewById(android.R.id.content);
            if (content != null) {
                // Pads content by the bottom inset so it is not drawn under the navigation bar;
                // returning the insets unconsumed lets other views still read them.
                content.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
            }
            return insets;
        });
    }

}
