package com.eldania.forum;

import android.app.Application;

import app.base.util.AppContextHolder;
import app.utils.common.ActivityStack;
import de.greenrobot.event.EventBus;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.setContext(this);
        ActivityStack.register(this);
    }

    /**
     * The one app-wide event bus.
     */
    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
