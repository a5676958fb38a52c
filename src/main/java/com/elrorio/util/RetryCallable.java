package com.elrorio.util;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

public class RetryCallable<T> implements Callable<T> {

    private static final String[] strings;

    private final Callable<T> callable;
    private final Time waitTime;
    private final int maxAttemps;

    private boolean done;
    private int attemps;
    private T result;
    private volatile boolean cancelled;
    private Exception exception;

    // decodes the message table
    static {
        char length = '\n';
        String[] decoded = new String[10];
        String packed = "";
        int packedLength = 132;
        int count = 0;
        int end = -1;
        outer:
        while (true) {
            int salt = 90;
            int start = end + 1;
            String chunk = packed.substring(start, start + length);
            int state = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int pos = 0; pos < chars.length; pos++) {
                    int mask;
                    switch (pos % 7) {
                        case 0: mask = 98; break;
                        case 1: mask = 65; break;
                        case 2: mask = 22; break;
                        case 5: mask = 60; break;
                        case 6: mask = 88; break;
                        default: mask = 95; break;
                    }
                    chars[pos] = (char) (salt ^ mask ^ chars[pos]);
                }
                String value = new String(chars).intern();
                int next = count + 1;
                int nextEnd;
                if (state != 0) {
                    decoded[count] = value;
                    end = start + length;
                    if (end < packedLength) {
                        length = packed.charAt(end);
                        count = next;
                        break;
                    }
                    packedLength = 25;
                    length = '\u000e';
                    packed = "";
                    count = next;
                    nextEnd = -1;
                } else {
                    decoded[count] = value;
                    nextEnd = start + length;
                    if (nextEnd >= packedLength) {
                        strings = decoded;
                        break outer;
                    }
                    length = packed.charAt(nextEnd);
                    count = next;
                }
                salt = 21;
                start = nextEnd + 1;
                chunk = packed.substring(start, start + length);
                state = 0;
            }
        }
    }

    public RetryCallable(Callable<T> callable, long waitTimeMillis, int maxAttemps) {
        Preconditions.checkNotNull(callable);
        this.callable = callable;
        Preconditions.checkAtLeast(waitTimeMillis, 0L, strings[7]);
        this.waitTime = Time.millis(waitTimeMillis);
        Preconditions.checkGreaterThan(maxAttemps, 0L, strings[5]);
        this.maxAttemps = maxAttemps;
    }

    public static <T> T execute(Callable<T> callable, long waitTimeMillis, int maxAttemps) throws Exception {
        return new com.elrorio.util.RetryCallable<T>(callable, waitTimeMillis, maxAttemps).call();
    }

    private void reset() {
        done = false;
        attemps = 0;
        result = null;
        exception = null;
    }

    private boolean shouldRetry() {
        boolean debug = IoUtils.isNotDebugMode();
        return debug ? done : !done && attemps < maxAttemps && !cancelled;
    }

    private void checkCancelled() {
        boolean debug = IoUtils.getDebugMode();
        if (debug ? !done && cancelled : done) {
            throw new CancellationException();
        }
    }

    private void attempt() throws Exception {
        try {
            result = callable.call();
            done = true;
        } catch (Exception e) {
            exception = e;
            ++attemps;
        }
    }

    private void throwLastError() throws Exception {
        boolean debug = IoUtils.getDebugMode();
        if (!debug || !done) {
            if (!debug || exception != null) {
                throw exception;
            }
        }
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public T call() throws Exception {
        boolean debug = IoUtils.isNotDebugMode();
        reset();
        while (shouldRetry()) {
            if (debug) {
                return (T) this;
            }
            if (!debug && (!debug && attemps > 0)) {
                waitTime.sleepSafe(); // wait if it is a retried invocation.
            }
            attempt();
            if (debug) {
                break;
            }
        }
        checkCancelled();
        throwLastError();
        return result;
    }

    @Override
    public String toString() {
        return strings[6] + callable + strings[2] + waitTime + strings[8] + maxAttemps + strings[0] + done + strings[9] + attemps + strings[3] + result + strings[1] + cancelled + strings[4] + exception + "";
    }
}
