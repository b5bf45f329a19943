/*
 * Exposes the SDK's collaborators as statics, so any class can reach them without passing
 * references. A service is created by reflection on its first request, through its no-argument
 * constructor. It is then cached by class under the class lock, so later calls return the same
 * instance.
 */
package auth.sdk.context;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.base.util.AppContextHolder;
import app.utils.common.MainThread;
import auth.sdk.CookieStore;
import auth.sdk.session.SessionManager;

/**
 * The login SDK's shared state: the app context, the main-thread executor, the session, its
 * services (one instance per class) and an optional cookie store.
 */
public class SdkContext {

    public static final Executor executorService = new Executor();
    public static final SessionManager sessionManager = new SessionManager();
    public static CookieStore cookieStore;

    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    /**
     * A class without an accessible no-argument constructor fails with IllegalStateException
     * wrapping the reflection error. Nothing is cached in that case, so the next call tries again.
     */
    public static synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            try {
                service = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            services.put(type, service);
        }
        return type.cast(service);
    }

    /**
     * runOnMainThread always queues the runnable through Handler.post, even when the caller is
     * already on the main thread, so it runs later rather than inline.
     */
    public static class Executor {
        public void runOnMainThread(Runnable runnable) {
            MainThread.getInstance().post(runnable);
        }
    }
}
