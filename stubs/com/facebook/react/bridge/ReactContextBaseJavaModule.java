package com.facebook.react.bridge;

import java.util.Map;

/** Stand-in for React Native's ReactContextBaseJavaModule: a native module with constants for JavaScript. */
public abstract class ReactContextBaseJavaModule implements NativeModule {
    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    }

    public Map<String, Object> getConstants() {
        return null;
    }
}
