package auth.sdk.task;

import app.utils.common.Worker;

/**
 * A task of the login SDK: start runs execute off the main thread; a throw goes to onError.
 */
public abstract class BackgroundTask<P, Pr, R> {

    public abstract R execute(P... params);

    public abstract void onError(Throwable throwable);

    public void onCancelled() {
    }

    @SafeVarargs
    public final void start(P... params) {
        Worker.INSTANCE.execute(() -> {
            try {
                // The return value of execute is dropped.
                execute(params);
            } catch (Throwable throwable) {
                // onError runs on the worker thread, not the main thread.
                onError(throwable);
            }
        });
    }
}
