/*
 * Keeps the live activities in the order they were added. BaseActivity adds itself in onCreate and
 * removes itself in onDestroy. The two finish methods close either all activities or all but one
 * class.
 */
package com.welnovia.basic;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈：BaseActivity创建时入栈，销毁时出栈
 */
public class AppManager2 {
    private static AppManager2 instance;

    private final List<Activity> activities = new ArrayList<>();

    private AppManager2() {
    }

    public static synchronized AppManager2 getInstance() {
        if (instance == null) {
            instance = new AppManager2();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭除 cls 以外的所有Activity
     */
    public void finishOthers(Class<?> cls) {
        // Iterates over a copy, so that removeActivity changing the list cannot break the loop.
        // The class test is exact, so subclasses of cls are finished too.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != cls) {
                activity.finish();
            }
        }
    }

    public void exitApp() {
        // Finishes every tracked activity, again iterating over a copy of the list.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
