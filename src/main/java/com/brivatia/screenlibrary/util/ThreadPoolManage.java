package com.brivatia.screenlibrary.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 长时间任务 (屏幕录制编码) 的线程池
 */
public class ThreadPoolManage {

    private static ExecutorService longPool;

    public static synchronized ExecutorService getLongPool() {
        if (longPool == null) {
            longPool = Executors.newCachedThreadPool();
        }
        return longPool;
    }
}
