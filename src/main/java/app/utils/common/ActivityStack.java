/*
 * Keeps a static list of live activities by listening to the application's lifecycle callbacks. An
 * activity is appended when it is created and removed when it is destroyed. getCurrentActivity
 * reads the end of the list and removeActivity finishes matches from it, so both see only
 * activities created after register ran.
 */
package app.utils.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's activities from the oldest to the newest; the app registers it when it starts.
 */
public class ActivityStack {

    /**
     * The order is creation order, not visibility order, so the last element is the most recently
     * created activity that is still alive.
     */
    private static final List<Activity> activities = new ArrayList<>();

    /**
     * Each call adds another listener, so calling it twice would add every activity twice.
     */
    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * The newest activity that is not destroyed, or null.
     */
    public static Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes every activity of that class.
     */
    public static void removeActivity(Class<? extends Activity> type) {
        // Iterates a copy so the list can shrink through onActivityDestroyed without disturbing
        // the loop; == matches the exact class only, so subclasses of the type are left running.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == type) {
                activity.finish();
            }
        }
    }
}
