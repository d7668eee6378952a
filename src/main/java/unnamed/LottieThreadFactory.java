/*
 * Creates threads for an executor and names each one "lottie-<pool>-thread-<n>", where pool counts
 * factory instances across the process and n counts threads within one factory. Threads join the
 * security manager's thread group when there is one, and the creating thread's group otherwise.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class LottieThreadFactory implements ThreadFactory {
    public static final AtomicInteger poolNumber = new AtomicInteger(1);
    public final ThreadGroup threadGroup;
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;

    public LottieThreadFactory() {
        SecurityManager securityManager = System.getSecurityManager();
        threadGroup =
                securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        namePrefix = "lottie-" + poolNumber.getAndIncrement() + "-thread-";
    }

    @Override
    public Thread newThread(Runnable r) {
        // A stack size of 0 lets the platform pick its default. The threads are non-daemon with
        // maximum priority, so they keep the JVM alive until they end.
        Thread thread = new Thread(threadGroup, r, namePrefix + threadNumber.getAndIncrement(), 0);
        thread.setDaemon(false);

        thread.setPriority(Thread.MAX_PRIORITY);

        return thread;
    }
}
