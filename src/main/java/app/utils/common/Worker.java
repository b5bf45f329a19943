/*
 * Shares one cached thread pool: each task reuses an idle thread or gets a new one, so tasks run
 * concurrently.
 */
package app.utils.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread.
 */
public class Worker {

    public static final Worker INSTANCE = new Worker();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
