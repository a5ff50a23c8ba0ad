package com.facebook.react.bridge;

/** Stand-in for React Native's Callback: a JavaScript function that a native method answers. */
public interface Callback {
    void invoke(Object... args);
}
