/*
 * Logs the load of registered thread pools once a minute on one daemon thread. The schedule starts
 * when the class is first loaded, for example by the first addToMonitor call.
 */
package cn.mirevo.wework.sdk.common.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 线程池监控：定时打印已登记线程池的运行状态
 */
public final class ThreadPoolMonitorUtils {

    private static final Logger log = LoggerFactory.getLogger(ThreadPoolMonitorUtils.class);

    private static final List<ThreadPoolExecutor> POOLS = new CopyOnWriteArrayList<>();

    /**
     * The daemon flag keeps this monitor thread from holding the JVM open at shutdown.
     */
    private static final ScheduledExecutorService MONITOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "thread-pool-monitor");
        thread.setDaemon(true);
        return thread;
    });

    static {
        // The first report runs one minute after class loading. Each report logs active threads,
        // pool size, queued tasks and completed tasks for each pool.
        MONITOR.scheduleAtFixedRate(() -> POOLS.forEach(pool -> log.info(
            "thread pool: active={}, poolSize={}, queue={}, completed={}", pool.getActiveCount(),
            pool.getPoolSize(), pool.getQueue().size(), pool.getCompletedTaskCount())), 1, 1, TimeUnit.MINUTES);
    }

    private ThreadPoolMonitorUtils() {
    }

    /**
     * 登记需要监控的线程池
     */
    public static void addToMonitor(ExecutorService executorService) {
        // Executors that are not ThreadPoolExecutor are silently ignored. Registered pools are
        // never removed, even after shutdown.
        if (executorService instanceof ThreadPoolExecutor) {
            POOLS.add((ThreadPoolExecutor) executorService);
        }
    }
}
