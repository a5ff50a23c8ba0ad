/*
 * Robolectric tests of start-up: setting up MainActivity builds the React context through the stub
 * host and instance manager, and the tests then check the root view, the topic subscriptions, the
 * padding taken from the bottom inset, the delayed hand-off of launch extras to
 * NotificationActivity, and the native modules and their constants. The other test classes reach
 * the modules through startApp and host in the same way.
 */
package evrero.neuonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Insets;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.firebase.messaging.FirebaseMessaging;

import java.time.Duration;
import java.util.Collections;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evrero.neuonline.notification.NotificationActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /** Starts the launcher activity, as the app starts, and gives its React context. */
    static ReactApplicationContext startApp() {
        // The instance manager's context stays null until createReactContextInBackground runs, so
        // the activity is set up before the context is read.
        Robolectric.buildActivity(MainActivity.class).setup();
        return host().getReactInstanceManager().getCurrentReactContext();
    }

    static ReactNativeHost host() {
        return ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost();
    }

    @Test
    public void startShowsMainComponentSubscribesAndPadsByBottomInset() {
        // The stub's FirebaseMessaging instance is static, so topics from an earlier start would
        // still be there; clearing first leaves only this start's subscriptions.
        FirebaseMessaging.getInstance().getSubscribedTopics().clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getApplication() instanceof MainApplication);
        assertFalse(host().getUseDeveloperSupport());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals("UISMobie", ((ReactRootView) content.getChildAt(0)).getJSModuleName());
        // The set must be exactly {"all"}: any other topic fails the check, while subscribing to
        // all twice still leaves one entry.
        assertEquals(Collections.singleton("all"), FirebaseMessaging.getInstance().getSubscribedTopics());

        // Only the bottom system inset is nonzero, 48 pixels, so the content view's bottom padding
        // must become 48.
        activity.getWindow().getDecorView().dispatchApplyWindowInsets(
                new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 0, 0, 48)).build());
        assertEquals(48, content.getPaddingBottom());
    }

    @Test
    public void launchWithExtrasOpensNotificationActivityOneSecondLater() {
        MainActivity plain = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both activities share the main looper, so advancing it below runs whatever either of
        // them posted.
        MainActivity withExtras = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("id", "7")).setup().get();
        // Nothing has started yet, because the start only happens once the looper reaches one
        // second later.
        assertNull(shadowOf(withExtras).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(NotificationActivity.class.getName(), shadowOf(withExtras).getNextStartedActivity().getComponent().getClassName());
        // The activity launched without extras starts nothing, even after the same second has
        // passed.
        assertNull(shadowOf(plain).getNextStartedActivity());
    }

    @Test
    public void reactContextHoldsBothNativeModules() {
        ReactApplicationContext reactContext = startApp();
        // Each module is found under the name its getName returns, because the context registers
        // it under that name.
        assertTrue(reactContext.getNativeModule("CoreNativeModule") instanceof CoreNativeModule);
        assertTrue(reactContext.getNativeModule("PDFModule") instanceof PDFModule);
    }

    @Test
    public void coreConstantsComeFromKeysLibrary() {
        CoreNativeModule module = (CoreNativeModule) startApp().getNativeModule("CoreNativeModule");
        // Copying into a TreeMap sorts the keys, so the expected string does not depend on the
        // order of the map from getConstants; one comparison checks every key and value.
        assertEquals("{APP_ID=uis-mobie-local, AUTH_APP_ID=auth-app-local, AUTH_MD5=auth-md5-local, "
                + "AUTH_TENANT_ID=tenant-local, CENTER_BASE_URL=http://localhost:8080/center, "
                + "CHAT_BASE_URL=http://localhost:8080/chat, CONFIG_STUDENT_ISSUER=http://localhost:8080/auth/student, "
                + "CONFIG_STUDENT_REDIRECT_URL=http://localhost:8080/auth/student/callback, "
                + "CONFIG_TEACHER_CLIENT_ID=teacher-client-local, CONFIG_TEACHER_ISSUER=http://localhost:8080/auth/teacher, "
                + "CONFIG_TEACHER_REDIRECT_URL=http://localhost:8080/auth/teacher/callback, "
                + "E_BILLS_DOMAIN=http://localhost:8080/ebills, SOCKET_URL=ws://localhost:8080/socket, "
                + "TAKE_ATTENDANCE_CODE=attendance-local, TAKE_ATTENDANCE_URL=http://localhost:8080/attendance, "
                + "UPLOAD_URL=http://localhost:8080/upload}", new TreeMap<>(module.getConstants()).toString());
    }
}
