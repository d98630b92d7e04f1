package com.garnetro.v6stream;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Measures the round trip to the stream host about once a second while testing; getResult gives
 * the last measurement as text.
 */
final class PingTestManager {

    private static final int TIMEOUT_MS = 1000;

    final String host;
    final Object lock = new Object();
    volatile boolean running;
    String result = "";
    private PingTestThread thread;

    PingTestManager(String host) {
        this.host = host;
    }

    /**
     * The host's address, or the host itself when it cannot be resolved.
     */
    static String resolveHost(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException e) {
            return host;
        }
    }

    /**
     * One reachability probe of ip, as "<ms> ms" or "timeout".
     */
    String ping(String ip) {
        long start = System.currentTimeMillis();
        try {
            if (InetAddress.getByName(ip).isReachable(TIMEOUT_MS)) {
                return (System.currentTimeMillis() - start) + " ms";
            }
        } catch (Exception e) {
            return "error: " + e.getMessage();
        }
        return "timeout";
    }

    boolean isTesting() {
        return running;
    }

    void startTest() {
        if (running) {
            return;
        }
        running = true;
        thread = new PingTestThread(this);
        thread.start();
    }

    void stopTest() {
        running = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    String getResult() {
        synchronized (lock) {
            return result;
        }
    }
}
