/*
 * Runs one Callable on its own thread and hands back its return value or Exception through shared
 * references, counting the latch down in finally so the waiter is always released.
 */
package com.elrorio.util.crypto;

import com.elrorio.inet.ftp.FtpException;
import com.elrorio.util.Preconditions;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

final class GuardedCallableThread extends Thread {
    final Callable task;
    final AtomicReference result;
    final AtomicReference failure;
    final CountDownLatch latch;

    GuardedCallableThread(String name, Callable task,
        AtomicReference result, AtomicReference failure, CountDownLatch latch) {
        super(name);
        this.task = task;
        int state = FtpException.getState();
        this.result = result;
        this.failure = failure;
        this.latch = latch;
        // When Preconditions holds no markers, construction adds one to the shared FtpException
        // state, so later reads of that state see the incremented value.
        if (Preconditions.getMarkers() == null) {
            state++;
            FtpException.updateState(state);
        }
    }

    @Override
    public void run() {
        try {
            result.set(task.call());
        } catch (Exception e) {
            failure.set(e);
        } finally {
            latch.countDown();
        }
    }
}
