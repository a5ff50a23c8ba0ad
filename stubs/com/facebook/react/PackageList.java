package com.facebook.react;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the list that React Native's autolinking generates from the app's npm modules. None
 * are known here, so it is empty.
 */
public class PackageList {
    public PackageList(ReactNativeHost reactNativeHost) {
    }

    public List<ReactPackage> getPackages() {
        return new ArrayList<>();
    }
}
