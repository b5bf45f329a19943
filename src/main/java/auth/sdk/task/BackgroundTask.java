package auth.sdk.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A task of the login SDK: start runs execute off the main thread; a throw goes to onError.
 */
public abstract class BackgroundTask<P, Pr, R> {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public abstract R execute(P... params);

    public abstract void onError(Throwable throwable);

    public void onCancelled() {
    }

    @SafeVarargs
    public final void start(P... params) {
        executor.execute(() -> {
            try {
                execute(params);
            } catch (Throwable throwable) {
                onError(throwable);
            }
        });
    }
}
