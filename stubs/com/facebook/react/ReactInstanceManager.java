package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

/**
 * Stand-in for React Native's ReactInstanceManager. No JavaScript engine runs here: starting builds
 * the React context with the native modules of each package, at once and only once.
 */
public class ReactInstanceManager {
    private final Application application;
    private final List<ReactPackage> packages;
    private ReactApplicationContext currentReactContext;

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = packages;
    }

    public void createReactContextInBackground() {
        if (currentReactContext != null) {
            return;
        }
        ReactApplicationContext reactContext = new ReactApplicationContext(application);
        for (ReactPackage reactPackage : packages) {
            reactContext.registerNativeModules(reactPackage.createNativeModules(reactContext));
        }
        currentReactContext = reactContext;
    }

    public ReactApplicationContext getCurrentReactContext() {
        return currentReactContext;
    }
}
