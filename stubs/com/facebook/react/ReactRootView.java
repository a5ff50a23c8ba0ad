package com.facebook.react;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for React Native's ReactRootView: the view that JavaScript's main component renders into. */
public class ReactRootView extends FrameLayout {
    private final String jsModuleName;

    public ReactRootView(Context context, String jsModuleName) {
        super(context);
        this.jsModuleName = jsModuleName;
    }

    public String getJSModuleName() {
        return jsModuleName;
    }
}
