/*
 * Configures the React Native runtime. Developer support is off and the JavaScript entry module is
 * "index". The package list is the autolinked packages followed by the two local packages.
 */
package evrero.neuonline;

import android.app.Application;

import com.facebook.react.PackageList;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.List;

class MainReactNativeHost extends ReactNativeHost {
  MainReactNativeHost(Application application) {
    super(application);
  }

  @Override
  public boolean getUseDeveloperSupport() {
    return false;
  }

  @Override
  protected String getJSMainModuleName() {
    return "index";
  }

  @Override
  protected List<ReactPackage> getPackages() {
    @SuppressWarnings("UnnecessaryLocalVariable")
    List<ReactPackage> packages = new PackageList(this).getPackages();
    // Packages that cannot be autolinked are added manually here.
    packages.add(new CoreNativeModulePackage());
    // Both local packages are appended after the autolinked ones, so their modules are registered
    // alongside them.
    packages.add(new PDFModulePackage());
    return packages;
  }
}
