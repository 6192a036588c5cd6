package app.browser.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {
    private static final ExecutorService sProxyPool = Executors.newCachedThreadPool();

    public static ExecutorService getThreadProxyPool() {
        return sProxyPool;
    }
}
