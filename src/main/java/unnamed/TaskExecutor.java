package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs tasks off the main thread, one after another, on a shared pool.
 */
public class TaskExecutor {

    /**
     * A slow task holds up every task queued after it.
     */
    private static final ThreadPoolExecutor POOL = ThreadPools.createFixedPool(1, "task-executor-");

    public static void execute(Runnable task) {
        POOL.execute(task);
    }
}
