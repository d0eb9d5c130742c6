/*
 * Runs background Runnables on one shared ThreadPoolExecutor, reached through getInstance and fed
 * through addTask. The pool keeps twice the processor count as core threads and queues up to 128
 * more tasks. Only when that queue is full does it grow toward 64 threads. Past that, the oldest
 * queued task is dropped to make room.
 */
package com.nordaro.tcpt.Utils;

import android.support.annotation.NonNull;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 类描述   线程池管理类
 */

public class ThreadPoolManager {
    private final static String TAG = "ThreadPoolManager";
    private static final int KEEP_ALIVE_TIME = 1;
    private static final int MAX_POOL_SIZE = 64;//最大
    private static final int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2;//当前核心数*2
    private ThreadFactory threadFactory = new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r);
        }
    };
    private final BlockingQueue<Runnable> mWorkQueue = new LinkedBlockingDeque<>(128);//缓存队列
    private ThreadPoolExecutor threadPoolExecutor;//线程池的管理对象
    public static ThreadPoolManager threadPoolManager;

    public ThreadPoolManager() {
        // Threads above the core count exit after one idle second.
        threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
                TimeUnit.SECONDS, mWorkQueue, threadFactory,
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    public static ThreadPoolManager getInstance() {
        if (null == threadPoolManager) {
            threadPoolManager = new ThreadPoolManager();
        }
        return threadPoolManager;
    }

    public void addTask(Runnable runnable) {
        if (threadPoolExecutor != null) {
            threadPoolExecutor.execute(runnable);
        }
    }

    /**
     *  停止所有的任务
     */
    public void shutDownNow() {
        // Interrupts running tasks and drops the queued ones. After this, the rejection policy
        // quietly discards any task passed to addTask.
        threadPoolExecutor.shutdownNow();

    }

}
