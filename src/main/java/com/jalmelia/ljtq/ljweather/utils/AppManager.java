package com.jalmelia.ljtq.ljweather.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * The app's stack of open screens.
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * Puts the screen on the stack (添加到app活动管理); screens that have finished since are dropped
     * first.
     */
    public void setWindow(Activity activity) {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (a.isFinishing() || a.isDestroyed()) {
                it.remove();
            }
        }
        activityStack.add(activity);
    }
}
