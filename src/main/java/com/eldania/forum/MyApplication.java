package com.eldania.forum;

import android.app.Application;

import de.greenrobot.event.EventBus;

public class MyApplication extends Application {

    /**
     * The one app-wide event bus.
     */
    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
