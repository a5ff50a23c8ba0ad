/*
 * Application entry point that holds one React Native host for the whole process. On startup it
 * initializes SoLoader so native code can load, then gets the host's instance manager and passes
 * it to the Flipper hook.
 */
package evrero.neuonline;

import android.app.Application;
import android.content.Context;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.soloader.SoLoader;

public class MainApplication extends Application implements ReactApplication {

  /**
   * Created once with the application and returned by every getReactNativeHost call, so all
   * callers share this host.
   */
  private final ReactNativeHost reactNativeHost =
      new MainReactNativeHost(this);

  @Override
  public ReactNativeHost getReactNativeHost() {
    return reactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // React Native loads its native code through SoLoader, so this must run before the instance
    // manager is requested on the next line.
    SoLoader.init(this, /* native exopackage */ false);
    initializeFlipper(this, getReactNativeHost().getReactInstanceManager());
  }

  // Intentionally empty: Flipper is not set up in this build.
  private static void initializeFlipper(
      Context context, ReactInstanceManager reactInstanceManager) {
  }
}
