/*
 * Resolves the manager's host once, then pings the resolved value about once a second while the
 * manager's running flag stays set.
 */
package com.garnetro.v6stream;

final class PingTestThread extends Thread {
    PingTestThread(PingTestManager pingTestManager) {
        super();
        this.manager = pingTestManager;
    }

    final PingTestManager manager;

    @Override
    public final void run() {
        // Resolution happens only once, so a later change of address is not picked up during this
        // run.
        String result = PingTestManager.resolveHost(manager.host);
        while (manager.running) {
            String tmp = manager.ping(result);
            // The result is written under the manager's lock so that readers on other threads take
            // it whole.
            synchronized (manager.lock) {
                manager.result = tmp;
            }
            try {
                // An interrupt only prints a stack trace and the loop continues; only clearing
                // running ends the thread.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
