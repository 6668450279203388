/*
 * Provides one lazily created shared ThreadPool. Its executor is built on the first execute call
 * and rebuilt if it has been shut down. Each task runs under the thread name its caller passes.
 */
package com.vallaria.mhdd.util;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager{
    private final static int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static ThreadPool sharedPool = null;
    /**
     * Twice the processor count, replaced by 10 if that product is not positive.
     */
    public static int poolSize = CPU_COUNT * 2;

    static {
        if(poolSize <= 0) {
            poolSize = 10;
        }
    }

    //获取共享线程池单例
    public static ThreadPool getSharedPool() {
        // Locking on ThreadPool.class means concurrent first calls build only one pool. It allows
        // at most ten threads per processor, with 5000 ms of idle time.
        synchronized (ThreadPool.class) {
            if (sharedPool == null) {
                sharedPool = new ThreadPool(poolSize, CPU_COUNT * 10, 5000);
            }
        }
        return sharedPool;
    }

    public static class ThreadPool{
        private ThreadPoolExecutor executor;
        private final int corePoolSize;
        private final int maximumPoolSize;
        private final long keepAliveTime;

        public ThreadPool(int corePoolSize,//核心线程池大小
                          int maximumPoolSize,//最大线程池大小
                          long keepAliveTime)//让线程池维护线程的空闲时间
        {
            this.corePoolSize=corePoolSize;
            this.maximumPoolSize=maximumPoolSize;
            this.keepAliveTime=keepAliveTime;
        }

        public synchronized void execute(String threadName, Runnable task){
            // Because execute is synchronized, creating the executor and checking for shutdown
            // cannot race between callers.
            if (executor == null || executor.isShutdown()) {
                executor = new ThreadPoolExecutor(
                        corePoolSize,
                        maximumPoolSize,
                        keepAliveTime,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue(),
                        Executors.defaultThreadFactory());
            }

            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Renames whichever pool thread picks up the task just before running it.
                    Thread.currentThread().setName(threadName);
                    task.run();
                }
            });
        }
    }
}
