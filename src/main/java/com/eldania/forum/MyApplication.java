package com.eldania.forum;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

import app.base.util.AppContextHolder;
import app.utils.common.ActivityStack;
import de.greenrobot.event.EventBus;
import app.forum.core.SiteConfig;

public class MyApplication extends Application {

    /**
     * Static, so the one list outlives any screen; every caller of getAllImageList gets and
     * changes this same instance.
     */
    private static final List<String> allImageList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else here, so the calls below and the static helpers can reach the
        // context through AppContextHolder.
        AppContextHolder.setContext(this);
        ActivityStack.register(this);
        SiteConfig.getInstance().load();
    }

    /**
     * The one app-wide event bus.
     */
    public static EventBus getBus() {
        return EventBus.getDefault();
    }

    /**
     * The kind of network the app is on ("WIFI", "MOBILE"), empty when it is offline.
     */
    public static String getNetworkName() {
        ConnectivityManager manager = (ConnectivityManager) AppContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is not connected also gives the empty string.
        return info == null || !info.isConnected() ? "" : info.getTypeName();
    }

    /**
     * The images picked for the post being written, shared by its pages.
     */
    public static List<String> getAllImageList() {
        return allImageList;
    }
}
