/*
 * Registers PDFModule with React Native: it adds no view managers and one native module bound to
 * the context the host passes in.
 */
package evrero.neuonline;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PDFModulePackage implements ReactPackage {
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();

        // A new module is built for each call and replaces the static context PDFModule holds.
        modules.add(new PDFModule(reactContext));

        return modules;
    }
}
