/*
 * Keeps the executor factory in a volatile static that starts as the default. The default builds a
 * single-thread pool with an unbounded queue whose idle thread exits after 60 seconds, wrapped so
 * callers cannot reconfigure it.
 */
package concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorProvider {
    private static final ExecutorFactory defaultFactory = new DefaultExecutorFactory();

    private static volatile ExecutorFactory factory = defaultFactory;

    public static ExecutorFactory getFactory() {
        return factory;
    }

    private static class DefaultExecutorFactory implements ExecutorFactory {
        @Override
        public ExecutorService newExecutor(ThreadFactory factory, DriverData info) {
            return createExecutor(1, factory, info);
        }

        public ExecutorService createExecutor(int nThreads, ThreadFactory factory, DriverData info) {
            // Core and maximum sizes are equal, and the unbounded queue means extra tasks wait
            // instead of adding threads.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(nThreads, nThreads,
                    60, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), factory);
            // Lets even core threads end after the keep-alive, so an idle executor holds none.
            executor.allowCoreThreadTimeOut(true);
            return Executors.unconfigurableExecutorService(executor);
        }
    }
}
