/*
 * Keeps SDK-wide settings in mutable static fields that init fills from the host Application; the
 * other methods read or overwrite them. isReady depends only on application and appKey. The
 * initialized flag is separate: init never sets it, and only the two mark methods do.
 */
package app.sdk.config;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.baichuan.trade.common.Environment;
import com.ut.device.UTDevice;

/** SDK 全局配置管理 */
public class SdkGlobals {

    public static final String APP_KEY_KEY = "appkey";
    public static final String APP_VERSION_KEY = "app_version";
    public static final String PLATFORM_KEY = "platform";
    public static final String PLATFORM_ANDROID = "android";
    public static final String SDK_VERSION_KEY = "sdk_version";
    public static boolean initialized = false;
    public static String sdkVersion = "3.2.0.0";
    public static Application application = null;
    public static Environment environment = Environment.ONLINE;
    public static String appKey = "";
    public static String ttid = "";
    public static String appVersion = "1.0.0";
    public static String utdid;
    public static String channel;

    /**
     * Before a successful init this is false, because application is null and appKey starts as "".
     */
    public static boolean isReady() {
        return application != null && !TextUtils.isEmpty(appKey);
    }

    public static String getChannel() {
        return channel;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getUtdid() {
        return utdid;
    }

    /**
     * A null application returns false and leaves every field unchanged. Otherwise each call
     * overwrites application, appKey, channel and utdid.
     */
    public static Boolean init(Application application, String appKey, String channelId) {
        if (application == null) {
            return false;
        } else {
            SdkGlobals.application = application;
            // A null appKey becomes a fixed non-empty fallback, so isReady still passes.
            SdkGlobals.appKey = appKey == null ? "99" : appKey;
            // A null or empty channelId is stored as "", so getChannel returns non-null after a
            // successful init but null before it.
            SdkGlobals.channel = TextUtils.isEmpty(channelId) ? "" : channelId;
            SdkGlobals.utdid = UTDevice.getUtdid(application);
            return true;
        }
    }

    public static void reserved(String generic) {
    }

    public static void setAppVersion(String v) {
        SdkGlobals.appVersion = v;
    }

    public static void setTtid(String ttid) {
        SdkGlobals.ttid = ttid;
    }

    public static void markInitialized() {
        initialized = true;
    }

    /**
     * Sets the same flag to the same value as markInitialized.
     */
    public static void markInitializedAgain() {
        initialized = true;
    }
}
