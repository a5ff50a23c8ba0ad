package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for React Native's Arguments: a bundle's values as the map that JavaScript receives. */
public class Arguments {
    public static Map<String, Object> fromBundle(Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }
        return map;
    }
}
