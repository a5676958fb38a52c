/*
 * Runs a Callable or Runnable on a new daemon thread and blocks the caller until that work
 * finishes, so the call behaves synchronously while the work runs elsewhere. Thread names and the
 * class and method names used by reflection come from a string table that is decoded once, when
 * the class loads. Callables run through CallableThread, which applies the runtime flag before the
 * task. Results and failures come back through AtomicReferences, and a one-count latch orders the
 * hand-off.
 */
package com.elrorio.util.crypto;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

class DaemonRunner {
    private static final String[] lookupNames = decodeLookupNames();

    private DaemonRunner() {}

    // Decodes the obfuscated table of class, method and thread names.
    private static String[] decodeLookupNames() {
        String[] names = new String[6];
        String encoded = "";
        int limit = 115;
        char chunkLength = '/';
        int end = -1;
        int count = 0;
        while (true) {
            int start = end + 1;
            String chunk = encoded.substring(start, start + chunkLength);
            // The first chunk of each outer round is decoded with key 45; later chunks in the
            // inner loop use 111.
            int key = 45;
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                // Each character is XORed with the key and with a mask chosen by its position
                // modulo 7, so the masks repeat every seven characters.
                for (int pos = 0; pos < chars.length; pos++) {
                    int mask;
                    switch (pos % 7) {
                        case 1: mask = 31; break;
                        case 2: mask = 84; break;
                        case 3: mask = 126; break;
                        case 4: mask = 37; break;
                        case 5: mask = 112; break;
                        default: mask = 45; break;
                    }
                    chars[pos] = (char) (mask ^ key ^ chars[pos]);
                }
                String name = new String(chars).intern();
                int next = count + 1;
                int nextEnd;
                if (pass != 0) {
                    names[count] = name;
                    end = start + chunkLength;
                    // The char after each chunk gives the length of the next chunk. Reaching the
                    // limit switches to a second encoded run, with its own limit and starting
                    // length, which returns once it is used up.
                    if (end < limit) {
                        chunkLength = encoded.charAt(end);
                        count = next;
                        break;
                    }
                    limit = 74;
                    count = next;
                    nextEnd = -1;
                    chunkLength = '\u001a';
                    encoded = "";
                } else {
                    names[count] = name;
                    nextEnd = start + chunkLength;
                    if (nextEnd >= limit) {
                        return names;
                    }
                    chunkLength = encoded.charAt(nextEnd);
                    count = next;
                }
                key = 111;
                start = nextEnd + 1;
                chunk = encoded.substring(start, start + chunkLength);
                pass = 0;
            }
        }
    }

    public static <R, C extends Callable<R>> R callInThread(C callable) throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<R> result = new AtomicReference<R>();
        AtomicReference<Exception> failure = new AtomicReference<Exception>();
        Thread thread = new CallableThread(lookupNames[4], callable, result, failure, latch);
        // As a daemon, the worker does not keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
        try {
            // If this wait is interrupted, the method goes on to read the references anyway.
            latch.await();
        } catch (Exception ignored) {
        }
        // A stored Exception is rethrown as is. Otherwise the task's return value is returned,
        // which may be null.
        Exception err = failure.get();
        if (err == null) {
            return result.get();
        }
        else try {
            throw err;
        } catch (Exception ex) {
            throw asException(ex);
        }
    }

    public static <R extends Runnable> R runInThread(R runnable) {
        CountDownLatch latch = new CountDownLatch(1);
        Thread thread = new RunnableThread(lookupNames[1], runnable, latch);
        thread.setDaemon(true);
        thread.start();
        try {
            latch.await();
        } catch (Exception ignored) {
        }
        return runnable;
    }

    /**
     * Calls a no-argument method on a class named in the table and returns its Boolean result. Any
     * failure to look it up or invoke it yields false.
     */
    public static boolean queryRuntimeFlag() {
        boolean b = false;
        try {
            Class<?> clazz = Class.forName(lookupNames[0]);
            b = (Boolean)clazz.getMethod(lookupNames[3]).invoke(clazz);
        } catch (Exception ignored) {
        }
        return b;
    }

    static void applyRuntimeFlag() {
        setRuntimeFlag();
    }

    /**
     * Calls a method taking one boolean, passing true, on a class named in the table. Every
     * failure is ignored, so the call has no effect when the class or method is absent.
     */
    private static void setRuntimeFlag() {
        try {
            Class<?> clazz = Class.forName(lookupNames[5]);
            clazz.getMethod(lookupNames[2], boolean.class).invoke(clazz, true);
        } catch (Exception ignored) {
        }
    }

    private static Exception asException(Exception e) {
        return e;
    }
}
