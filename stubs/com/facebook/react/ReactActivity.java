package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for React Native's ReactActivity: starts the React context and shows the main component's root view. */
public abstract class ReactActivity extends Activity {
    protected abstract String getMainComponentName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager().createReactContextInBackground();
        setContentView(new ReactRootView(this, getMainComponentName()));
    }
}
