/*
 * Moves runnables onto the Android main thread, and builds thread factories that give each new
 * thread a numbered name.
 */
package co.za.tortania.supergroupir.utils.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThreadUtils {
    /**
     * Bound to the main looper at construction, so a post from any thread runs on the main thread.
     */
    private final Handler _mainHandler = new Handler(Looper.getMainLooper());

    @Inject
    public ThreadUtils() {
    }

    /**
     * Runs the runnable now when called on the main thread, otherwise posts it to the main looper.
     */
    public void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable finishes before this method returns; otherwise it queues
        // behind pending main-thread messages.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            _mainHandler.post(runnable);
        }
    }

    /**
     * Threads are named "<name>-1", "<name>-2", ...
     */
    public static ThreadFactory getNamedThreadFactory(final String name) {
        return new ThreadFactory() {
            private final AtomicInteger _count = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, name + "-" + _count.incrementAndGet());
            }
        };
    }
}
