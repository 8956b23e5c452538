package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread or off it.
 */
public class TaskRunner {

    public static void runOnMain(Runnable task) {
        // Already on main: the task runs now, synchronously, instead of being queued behind
        // pending messages.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    public static void runInBackground(Runnable task) {
        TaskExecutor.execute(task);
    }
}
