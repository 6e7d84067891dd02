/*
 * Runs work on one shared, fixed-size background pool and moves work onto the Android main thread
 * through a shared Handler. Tasks go through execute or submit. runOnUiThread and
 * postToMainFromBackground deliver work to the main thread.
 */
package com.valmelor.android.wifimaster.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池
 *
 */
public class ThreadPoolHelper {

    private static final int cpuCount = Runtime.getRuntime().availableProcessors(); // 获取CPU核心数量
    /**
     * Uses at least 5 threads: 8 CPUs give 8, 4 CPUs give 5.
     */
    private static final int poolSize = Math.max(cpuCount, 5); // 动态设置线程池大小
    private static final int keepAliveSeconds = 30; // 空闲线程存活时间，单位为秒
    private static final int queueCapacity = 128; // 阻塞队列容量

    /**
     * Core and maximum sizes are equal, and core threads do not time out by default, so the
     * 30-second keep-alive has no effect. When all threads are busy and 128 tasks are queued,
     * further execute or submit calls throw RejectedExecutionException; with 5 threads, that
     * starts at the 134th outstanding task.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(
            poolSize,
            poolSize,
            keepAliveSeconds,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(queueCapacity)
    );
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable task) {
        executor.execute(task);
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return executor.submit(task);
    }

    public static void runOnUiThread(Runnable task) {
        // On the main thread the task runs synchronously before this method returns. Otherwise it
        // is queued on the main looper.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /**
     * 在子线程执行，在主线程运行
     */
    public static void postToMainFromBackground(final Runnable runnable) {
        // Even when called from the main thread, the runnable always runs later on the main
        // thread, unlike runOnUiThread. The hop uses one pool slot, so it counts toward the queue
        // limit.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // 切换到主线程执行后续操作
                ThreadPoolHelper.mainHandler.post(runnable);
            }
        });

    }
}
