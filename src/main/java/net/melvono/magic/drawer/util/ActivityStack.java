/*
 * Keeps a static, app-wide list of live activities so they can all be finished at once, and resets
 * each registered activity's font scale to 1. Activities are added with addActivity and taken out
 * with removeActivity. finishAll ends every listed activity and empties the list.
 */
package net.melvono.magic.drawer.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity管理
 */

public class ActivityStack {

    public static List<Activity> activities = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        if (activity != null) {
            // Avoid UI scale
            Resources resources = activity.getResources();
            // Text in registered activities then ignores the system font-size setting. For
            // example, a fontScale of 1.3 is rewritten to 1 before layouts are measured.
            if (resources != null && resources.getConfiguration().fontScale != 1) {
                Configuration configuration = resources.getConfiguration();
                configuration.fontScale = 1;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
            // Duplicates are skipped, so one removeActivity call is enough to drop an activity no
            // matter how often it was added.
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            // Activities that are already finishing are left alone. The list is cleared only after
            // the loop, so removeActivity calls that arrive later find nothing to remove.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public static void removeActivity(Activity activity) {
        if (activity != null && activities.contains(activity)) {
            activities.remove(activity);
        }
    }
}
