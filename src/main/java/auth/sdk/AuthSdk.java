package auth.sdk;

import android.content.Context;
import android.content.res.Resources;

import com.ali.auth.third.core.config.AuthOption;
import com.ali.auth.third.core.config.Environment;

import auth.sdk.callback.AuthCallback;
import auth.sdk.config.SdkConfig;
import auth.sdk.context.SdkContext;
import auth.sdk.init.InitTask;
import auth.sdk.storage.Storage;

import java.util.Collections;
import java.util.Map;

/**
 * 账号登录 sdk
 */
public class AuthSdk {

    /**
     * appKey
     */
    public static String appKey;

    /**
     * 额外的参数
     */
    private static final Map<String, String> extraParams;
    private static Environment environment;

    static {
        // The map is immutable, so every getService call passes the same single entry and nothing
        // can add to it.
        extraParams = Collections.singletonMap("$isv_scope$", "true");
    }

    /**
     * 执行SDK初始化步骤
     *
     * @param context  Android context
     * @param callback 初始化回调
     */
    private static InitTask initInternal(Context context, AuthCallback callback) {
        // Only the application context is kept, so a passed Activity is not held by the static
        // field after init.
        SdkContext.applicationContext = context.getApplicationContext();

        // Falls back to ONLINE only when setEnvironment was not called first; setting it after
        // init has no effect on the task already started.
        if (environment == null) {
            environment = Environment.ONLINE;
        }

        // The task receives the environment as its ordinal, so reordering the Environment
        // constants changes what is passed.
        final InitTask manager = new InitTask(callback, environment.ordinal());
        // Initialization runs on the executor; init returns before the callback fires.
        SdkContext.taskExecutor.execute(manager);

        return manager;
    }

    /**
     * 获取服务实例
     *
     * @param clazz Class of service
     * @param <T>   泛型标记
     * @return service instance
     */
    public static <T> T getService(Class<T> clazz) {
        // A null class yields null instead of reaching the registry.
        if (clazz == null) {
            return null;
        }

        return SdkContext.serviceRegistry.getService(clazz, extraParams);
    }

    /**
     * 初始化 sdk
     *
     * @param context  Android context
     * @param callback 初始化回调
     */
    public static void init(Context context, AuthCallback callback) {
        initInternal(context, callback);
    }

    /**
     * 设置 sdk option
     *
     * @param option sdk option
     */
    public static void setOption(AuthOption option) {
        SdkContext.authOption = option;
    }

    /**
     * 设置运行环境
     *
     * @param env 运行环境
     */
    public static void setEnvironment(Environment env) {
        environment = env;
    }

    /**
     * 设置 storage
     *
     * @param storage storage
     */
    public static void setStorage(Storage storage) {
        SdkContext.storage = storage;
    }

    /**
     * 设置 tag
     *
     * @param tag tag name
     */
    public static void setTag(String tag) {
        SdkContext.tag = tag;
    }

    /**
     * 设置资源
     *
     * @param resources android resource
     */
    public static void setResources(Resources resources) {
        SdkContext.resources = resources;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setHost(String host) {
        SdkContext.host = host;
    }

    @Deprecated
    public static void noOp() {
    }

    /**
     * 开启调试模式
     */
    public static void enableDebug() {
        SdkConfig.debug = true;
    }
}
