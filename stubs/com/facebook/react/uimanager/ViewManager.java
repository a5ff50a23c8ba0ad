package com.facebook.react.uimanager;

/** Stand-in for React Native's ViewManager; the app exposes none. */
public abstract class ViewManager {
}
