/*
 * Application object for the whole process. onCreate stores a static handle to itself and installs
 * a default uncaught-exception handler that opens CrashHandleActivity and kills the process.
 * exit() finishes the activities registered through addActivity before it kills the process;
 * activities never added, or already removed, simply die with the process.
 */
package com.sydatia;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Process;

import java.util.LinkedList;
import java.util.List;

public class CustomApplication extends Application {
    private static CustomApplication instance;
    private List<Activity> activityList = new LinkedList<Activity>();

    /**
     * Null until onCreate has run.
     */
    public static CustomApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {
            Intent intent = new Intent(this, CrashHandleActivity.class);
            // Starting an activity from the application context needs NEW_TASK; CLEAR_TASK drops
            // the crashed task's activities so the crash screen starts alone.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            Process.killProcess(Process.myPid());
        });
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    public void exit() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
