/*
 * Hands every submitted runnable to one cached thread pool, shared as a singleton, so background
 * work reuses idle threads instead of running on the caller.
 */
package co.za.tortania.supergroupir.utils.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs work off the main thread, on a pool that grows as needed and drops idle threads.
 */
@Singleton
public class BackgroundExecutor implements Executor {
    /**
     * Pool threads are named BackgroundExecutor-1, BackgroundExecutor-2 and so on.
     */
    private final ExecutorService _executor = Executors.newCachedThreadPool(ThreadUtils.getNamedThreadFactory("BackgroundExecutor"));

    @Inject
    public BackgroundExecutor() {
    }

    @Override
    public void execute(Runnable runnable) {
        _executor.execute(runnable);
    }
}
