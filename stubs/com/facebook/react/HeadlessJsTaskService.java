package com.facebook.react;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.facebook.react.jstasks.HeadlessJsTaskConfig;

/** Stand-in for React Native's HeadlessJsTaskService: starts the task of getTaskConfig on the React context. */
public abstract class HeadlessJsTaskService extends Service {
    protected abstract HeadlessJsTaskConfig getTaskConfig(Intent intent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        HeadlessJsTaskConfig taskConfig = getTaskConfig(intent);
        if (taskConfig != null) {
            ReactInstanceManager reactInstanceManager = ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
            reactInstanceManager.createReactContextInBackground();
            reactInstanceManager.getCurrentReactContext().startTask(taskConfig);
        }
        // React Native returns START_REDELIVER_INTENT once a task starts; this stub always returns
        // START_NOT_STICKY.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
