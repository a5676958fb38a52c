/*
 * Runs a task on a named thread and counts the latch down when the task ends.
 */
package com.elrorio.util.crypto;

import java.util.concurrent.CountDownLatch;

final class GuardedRunnableThread extends Thread {
    final Runnable task;
    final CountDownLatch latch;

    GuardedRunnableThread(String name, Runnable task, CountDownLatch latch) {
        super(name);
        this.task = task;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            task.run();
        } finally {
            // Counting down in finally releases waiters on the latch even when the task throws.
            latch.countDown();
        }
    }
}
