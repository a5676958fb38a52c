/*
 * Runs one task on a named thread, then counts down a shared latch so waiters learn that it ended.
 */
package com.elrorio.util.crypto;

import java.util.concurrent.CountDownLatch;

final class RunnableThread extends Thread {
    final Runnable task;
    final CountDownLatch latch;

    RunnableThread(String name, Runnable task, CountDownLatch latch) {
        super(name);
        this.task = task;
        this.latch = latch;
    }

    @Override
    public void run() {
        DaemonRunner.applyRuntimeFlag();
        try {
            task.run();
        } finally {
            // Counting down in finally releases waiters even when the task throws.
            latch.countDown();
        }
    }
}
