/*
 * Registers CoreNativeModule with React Native: it adds no view managers and one native module,
 * built from the React context that the host passes in.
 */
package evrero.neuonline;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CoreNativeModulePackage implements ReactPackage {
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        // Each call builds a new module bound to the context given in that call.
        modules.add(new CoreNativeModule(reactContext));
        return modules;
    }
}
