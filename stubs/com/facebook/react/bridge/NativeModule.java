package com.facebook.react.bridge;

/** Stand-in for React Native's NativeModule: JavaScript reaches it as NativeModules.getName(). */
public interface NativeModule {
    String getName();
}
