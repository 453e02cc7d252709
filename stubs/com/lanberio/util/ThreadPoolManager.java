// Stand-in for the live-class SDK's worker threads (com.lanberio.util.ThreadPoolManager).
package com.lanberio.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "lanberio-pool");
        t.setDaemon(true);
        return t;
    });

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable r) {
        pool.execute(r);
    }

    public Future<?> submit(Runnable r) {
        return pool.submit(r);
    }

    public <T> Future<T> submit(Callable<T> c) {
        return pool.submit(c);
    }
}
