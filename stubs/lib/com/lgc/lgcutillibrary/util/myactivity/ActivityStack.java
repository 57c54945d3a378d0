package com.lgc.lgcutillibrary.util.myactivity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.lgc.lgcutillibrary.util.myactivity.ActivityStack (private library
 * com.lgc.lgcutillibrary): the app's own list of open screens, used to close several at once.
 */
public class ActivityStack {
    private static ActivityStack instance;
    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** Forgets the activity without finishing it. */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes the activity and forgets it. */
    public void popActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /** The most recently added open activity of that class, or null. */
    public Activity findActivity(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().equals(cls)) {
                return activities.get(i);
            }
        }
        return null;
    }

    public void finishActivity(Activity activity) {
        popActivity(activity);
    }

    /** Finishes every activity except those of class keep. */
    public void exitIsNotHaveMain(Class<?> keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().equals(keep)) {
                popActivity(activity);
            }
        }
    }

    /** Finishes every activity. */
    public void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            popActivity(activity);
        }
    }
}
