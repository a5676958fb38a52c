/*
 * Runs a Callable or Runnable on a daemon thread through the guarded thread classes and blocks
 * until it finishes. For Callables, a shared state value read before the thread starts decides
 * what is returned. If it is nonzero, a stored failure is rethrown and otherwise the result is
 * returned. If it is zero, the failure reference itself is returned without rethrowing. The
 * Runnable path ignores the state and just waits.
 */
package com.elrorio.util.crypto;

import com.elrorio.inet.ftp.FtpException;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

class FallbackRunner {
    private static final String[] lookupNames = decodeLookupNames();

    private FallbackRunner() {
    }

    // Decodes the obfuscated table of thread names.
    private static String[] decodeLookupNames() {
        // Chunks are read back to back. Each length is taken from the char right after the
        // previous chunk, and reading stops once the end reaches 53, filling the two slots.
        String[] names = new String[2];
        char chunkLength = '\u001a';
        int end = -1;
        int count = 0;
        while (true) {
            int start = end + 1;
            end = chunkLength + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int mask;
                switch (pos % 7) {
                    case 0: mask = 73; break;
                    case 1: mask = 3; break;
                    case 2: mask = 66; break;
                    case 3: mask = 90; break;
                    case 4: mask = 59; break;
                    case 5: mask = 5; break;
                    default: mask = 113; break;
                }
                // Each character is XORed with the position's mask combined with 0x2d.
                chars[pos] = (char) (chars[pos] ^ (0x2d ^ mask));
            }
            String name = new String(chars).intern();
            int next = count + 1;
            names[count] = name;
            if (end >= 53) {
                return names;
            }
            chunkLength = ""
                    .charAt(end);
            count = next;
        }
    }

    @SuppressWarnings("unchecked")
    public static <R, C extends Callable<R>> R callInThreadChecked(C callable) throws Exception {
        final CountDownLatch latch = new CountDownLatch(1);
        // The state is read before the guarded thread is built, because that constructor may add
        // one to it, so this call acts on the earlier value.
        int state = FtpException.getState();
        AtomicReference<R> result = new AtomicReference<R>();
        AtomicReference<Exception> failure = new AtomicReference<Exception>();
        Thread thread = new GuardedCallableThread(lookupNames[1], callable, result, failure, latch);
        thread.setDaemon(true);
        thread.start();
        try {
            latch.await();
        } catch (Exception ignored) {
        }
        Exception err = failure.get();
        Object outcome = err;
        // Example: with the state at 1, a task that throws has its exception rethrown, and a task
        // that returns "x" returns "x". With the state at 0, the same successful task yields null,
        // because the empty failure reference is returned.
        if (state != 0) {
            if (outcome != null) {
                try {
                    throw err;
                } catch (Exception ex) {
                    throw asException(ex);
                }
            }
            outcome = result.get();
        }
        return (R) outcome;
    }

    public static <R extends Runnable> R runInThreadChecked(R runnable) {
        CountDownLatch latch = new CountDownLatch(1);
        // The state is not consulted here; the same Runnable is returned once its thread has
        // counted down.
        Thread thread = new GuardedRunnableThread(lookupNames[0], runnable, latch);
        thread.setDaemon(true);
        thread.start();
        try {
            latch.await();
        } catch (Exception ignored) {
        }
        return runnable;
    }

    private static Exception asException(Exception e) {
        return e;
    }
}
