package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.jstasks.HeadlessJsTaskConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for React Native's ReactApplicationContext: holds the native modules by name, as
 * JavaScript reaches NativeModules.X, and the headless tasks started for JavaScript.
 */
public class ReactApplicationContext extends ContextWrapper {
    private final Map<String, NativeModule> nativeModules = new HashMap<>();
    private final List<HeadlessJsTaskConfig> startedTasks = new ArrayList<>();

    public ReactApplicationContext(Context context) {
        super(context);
    }

    public void registerNativeModules(List<NativeModule> modules) {
        for (NativeModule module : modules) {
            nativeModules.put(module.getName(), module);
        }
    }

    public NativeModule getNativeModule(String name) {
        return nativeModules.get(name);
    }

    /**
     * This only records the config; React Native starts headless tasks through
     * HeadlessJsTaskContext, which runs them in JavaScript.
     */
    public void startTask(HeadlessJsTaskConfig taskConfig) {
        startedTasks.add(taskConfig);
    }

    public List<HeadlessJsTaskConfig> getStartedTasks() {
        return startedTasks;
    }
}
