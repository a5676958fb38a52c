/*
 * Runs one Callable on a thread after applying the runtime flag, and stores its return value or
 * thrown Exception in the shared references for the thread waiting on the latch.
 */
package com.elrorio.util.crypto;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

final class CallableThread extends Thread {
    final Callable task;
    final AtomicReference result;
    final AtomicReference failure;
    final CountDownLatch latch;

    CallableThread(String name, Callable task, AtomicReference result, AtomicReference failure,
        CountDownLatch latch) {
        super(name);
        this.task = task;
        this.result = result;
        this.failure = failure;
        this.latch = latch;
    }

    @Override
    public void run() {
        DaemonRunner.applyRuntimeFlag();
        try {
            result.set(task.call());
        } catch (Exception e) {
            failure.set(e);
        } finally {
            // Counting down in finally releases the waiter even when the call throws.
            latch.countDown();
        }
    }
}
