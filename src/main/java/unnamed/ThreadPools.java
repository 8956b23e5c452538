package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {

    static class NamedThreadFactory implements ThreadFactory {
        private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        NamedThreadFactory(String namePrefix) {
            group = Thread.currentThread().getThreadGroup();
            this.namePrefix = StringUtils.nullToEmpty(namePrefix);
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }
    }

    /**
     * create pool
     */
    public static ThreadPoolExecutor createPool(int corePoolSize, LinkedBlockingQueue<Runnable> queue, String name) {
        final ThreadPoolExecutor pool = new ThreadPoolExecutor(corePoolSize, corePoolSize, 15, TimeUnit.SECONDS, queue,
                new NamedThreadFactory(name));
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    public static ThreadPoolExecutor createCachedPool(String name) {
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 15, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
                new NamedThreadFactory(name));
    }

    public static ThreadPoolExecutor createFixedPool(int corePoolSize, String name) {
        return createPool(corePoolSize, new LinkedBlockingQueue<Runnable>(), name);
    }
}
