package com.facebook.react.jstasks;

import java.util.Map;

/** Stand-in for React Native's HeadlessJsTaskConfig: the key and data of a headless JavaScript task. */
public class HeadlessJsTaskConfig {
    private final String taskKey;
    private final Map<String, Object> data;

    public HeadlessJsTaskConfig(String taskKey, Map<String, Object> data, long timeout, boolean allowedInForeground) {
        this.taskKey = taskKey;
        this.data = data;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
