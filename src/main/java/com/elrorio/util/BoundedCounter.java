/*
 * Keeps a long counter inside the inclusive range min to max that steps up or down, either
 * stopping at the ends or, when wrapAround is set, jumping from one end to the other. The
 * constructor checks the range and then calls reset, so value starts at min. increment and
 * decrement first ask canIncrement or canDecrement through Preconditions.checkState. Methods
 * touching value are synchronized on the instance, while min, max and wrapAround are assigned only
 * during construction. Check messages and toString labels come from the messages table, which is
 * filled when the class loads.
 */
package com.elrorio.util;

import java.io.Serializable;

public class BoundedCounter implements Serializable {

    /**
     * Filled once by the static initializer. Entries 5, 6 and 1 serve as check messages, and
     * entries 2, 0, 3 and 4 serve as toString labels, in that order.
     */
    private static final String[] messages;

    private long value;
    private long min;
    private long max;
    /**
     * When true, stepping past max lands on min and stepping below min lands on max, instead of
     * the step being refused.
     */
    private boolean wrapAround;

    // builds the string table
    static {
        String[] decoded = new String[7];
        String source = "";
        int limit = 75;
        char length = '\r';
        int end = -1;
        int index = 0;
        // Each pass copies a run of chars from source, taking the run's length from the char just
        // before it. It XORs each char with a key chosen by its position modulo 7 and stores the
        // result in decoded.
        outer:
        while (true) {
            int key = 25;
            int start = end + 1;
            String part = source.substring(start, start + length);
            int mode = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int count = chars.length;
                for (int i = 0; count > i; i++) {
                    char c = chars[i];
                    int slot = i % 7;
                    chars[i] = (char) ((slot != 0
                            ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 109 : 88 : 14 : 77 : 126 : 70 : 59) ^ key
                            ^ c);
                }
                String text = new String(chars).intern();
                int next = index + 1;
                int position;
                if (mode != 0) {
                    decoded[index] = text;
                    end = start + length;
                    if (end < limit) {
                        length = source.charAt(end);
                        index = next;
                        break;
                    }
                    limit = 31;
                    index = next;
                    position = -1;
                    length = '\n';
                    source = "";
                } else {
                    decoded[index] = text;
                    position = start + length;
                    if (position >= limit) {
                        // The table is assigned only after the last run is stored, so messages is
                        // never seen partly filled.
                        messages = decoded;
                        break outer;
                    }
                    length = source.charAt(position);
                    index = next;
                }
                start = position + 1;
                part = source.substring(start, start + length);
                key = 70;
                mode = 0;
            }
        }
    }

    public BoundedCounter(long min, long max, boolean wrapAround) {
        // Checks max against min through Preconditions before any field is written.
        Preconditions.checkAtLeast(max, min, messages[5]);

        this.min = min;
        this.max = max;
        // reset reads min, so min must be assigned first.
        reset();

        this.wrapAround = wrapAround;
    }

    public BoundedCounter(BoundedCounter counter) {
        // Copies only the range and the wrap flag. The new counter starts at min, not at the
        // source's current value.
        this(counter.min, counter.max, counter.wrapAround);
    }

    public long getMin() {
        return min;
    }

    public long getMax() {
        return max;
    }

    public boolean isWrapAround() {
        return wrapAround;
    }

    public synchronized long getValue() {
        return value;
    }

    /**
     * When getDebugMode returns true, a non-wrapping counter refuses only once value equals max,
     * and a wrapping one always allows the step.
     */
    public synchronized boolean canIncrement() {
        boolean newBranch = IoUtils.getDebugMode();

        if (newBranch) {
            // without wrap-around the counter stops at max
            return wrapAround || value != max;
        }

        return wrapAround;
    }

    /**
     * On the getDebugMode true path, two counters are equal when they have the same class and
     * share min and max. value and wrapAround are not compared.
     */
    @Override
    public boolean equals(Object o) {
        boolean proceed = IoUtils.getDebugMode();
        int result = 1;
        Object target;

        if (proceed) {
            if (this == o) return true;
            target = o;
        } else {
            target = this;
        }

        int isEqual = 0;
        if (target != null) {
            Class<?> type = getClass();
            if (proceed) {
                if (type != o.getClass()) {
                    return false;
                }
            } else {
                o = type;
            }

            BoundedCounter that = (BoundedCounter) o;

            int order = min < that.min ? -1 : min == that.min ? 0 : 1;
            if (proceed) {
                if (order != 0) {
                    return false;
                }

                order = max < that.max ? -1 : max == that.max ? 0 : 1;
            }

            if (proceed) {
                if (order != 0) {
                    return false;
                }
            } else {
                result = order;
            }

            isEqual = result;
        }

        return (isEqual & 1) != 0;
    }

    /**
     * When isNotDebugMode returns false, a non-wrapping counter refuses only at min.
     */
    public synchronized boolean canDecrement() {
        boolean skip = IoUtils.isNotDebugMode();

        if (!skip) {
            // without wrap-around the counter stops at min
            return wrapAround || value != min;
        }

        return wrapAround;
    }

    /**
     * Example with min 0, max 2 and wrap on: value 2 becomes 3, which equals max + 1, so it is set
     * back to 0. Without wrap, the canIncrement check has already refused the step at max.
     */
    public synchronized void increment() {
        Preconditions.checkState(canIncrement(), messages[6]);

        boolean earlyExit = IoUtils.getDebugMode();

        value++;

        if (earlyExit) {
            if (!wrapAround) {
                return;
            }

            if (value != max + 1) {
                return;
            }
        } else if (wrapAround) {
            return;
        }

        value = min;
    }

    /**
     * Mirrors increment. With min 0, max 2 and wrap on, value 0 becomes -1, which equals min - 1,
     * so it is set to 2.
     */
    public synchronized void decrement() {
        Preconditions.checkState(canDecrement(), messages[1]);

        boolean earlyExit = IoUtils.isNotDebugMode();

        value--;

        if (!earlyExit) {
            if (!wrapAround) {
                return;
            }

            if (value != min - 1) {
                return;
            }
        } else if (wrapAround) {
            return;
        }

        this.value = max;
    }

    @Override
    public int hashCode() {
        // Folds the high and low halves of min and of max into an int, which agrees with equals
        // because equals compares only these two fields.
        return (int) (min ^ (min >>> 32)) * 29 + (int) ((max >>> 32) ^ max);
    }

    /**
     * Synchronized like the stepping methods, so a reset cannot interleave with a step running on
     * another thread.
     */
    public synchronized void reset() {
        this.value = min;
    }

    @Override
    public String toString() {
        return messages[2] + min +
                messages[0] + max +
                messages[3] + value +
                messages[4] + wrapAround +
                "";
    }
}
