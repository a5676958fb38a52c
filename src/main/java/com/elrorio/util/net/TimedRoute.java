/*
 * A route to a target TransportAddress, with an optional source and a non-negative millisecond
 * timeout. Construction and the setters enforce the target and timeout rules, and the copy
 * constructor duplicates both addresses. Equality and hashing look only at the target. Both are
 * affected by the static key that TransportAddress exposes through getKey().
 */
package com.elrorio.util.net;

import com.elrorio.util.Preconditions;
import com.elrorio.util.Time;

public class TimedRoute {

    /**
     * Entry 0 labels the constructor's timeout check, entry 3 the setter's check, and entries 2, 1
     * and 4 go before the source, target and timeout in toString().
     */
    private static final String[] messages;

    // decodes the packed message table from two encoded blocks
    static {
        String[] decoded = new String[5];
        int count = 0;
        String source = "";
        int limit = 71;
        int base = 109;
        boolean secondBlock = false;
        int end = -1;
        char length = '\u0012';
        // Each pass decodes one chunk and takes the next chunk's length from the character just
        // past it. When the first source runs out, the loop restarts on a second source with a new
        // limit and base, and it stops after that one is used up.
        while (true) {
            int start = end + 1;
            char[] junk = source.substring(start, start + length).toCharArray();
            for (int i = 0, size = junk.length; size > i; i++) {
                char c = junk[i];
                int k;
                switch (i % 7) {
                    case 0:
                        k = 29;
                        break;
                    case 1:
                        k = 52;
                        break;
                    case 2:
                        k = 26;
                        break;
                    case 3:
                        k = 71;
                        break;
                    case 4:
                        k = 30;
                        break;
                    case 5:
                        k = 89;
                        break;
                    default:
                        k = 90;
                        break;
                }
                // Each character is XORed with the block's base and with a key that repeats every
                // seven positions.
                junk[i] = (char) (c ^ base ^ k);
            }
            decoded[count++] = new String(junk).intern();
            end = start + length;
            if (end < limit) {
                length = source.charAt(end);
            } else if (secondBlock) {
                messages = decoded;
                break;
            } else {
                source = "";
                limit = 29;
                base = 23;
                secondBlock = true;
                end = -1;
                length = '\u0012';
            }
        }
    }


    private TransportAddress source;
    private TransportAddress target;
    private long timeout;

    /**
     * The source may be null, meaning no source is set. The source is assigned before the target
     * and timeout checks, so a failed check aborts construction.
     */
    public TimedRoute(TransportAddress source, TransportAddress target, long timeoutMs) {
        this.source = source;
        Preconditions.checkNotNull(target);
        this.target = target;
        // Preconditions.checkAtLeast is given 0 as the floor, so a timeout of 0 passes.
        Preconditions.checkAtLeast(timeoutMs, 0L, messages[0]);
        this.timeout = timeoutMs;
    }

    public TimedRoute(TransportAddress source, TransportAddress target, Time time) {
        this(source, target, time.toMillis());
    }

    public TimedRoute(TransportAddress target, long timeoutMs) {
        this(null, target, timeoutMs);
    }

    public TimedRoute(TransportAddress targetAddress, Time timeout) {
        this(targetAddress, timeout.toMillis());
    }

    /**
     * Leaves the target null and the timeout 0, so setTarget must be called before equals,
     * hashCode or copying can use the target.
     */
    public TimedRoute() {}

    /**
     * Wraps both addresses in new TransportAddress objects, so later setHost or setPort calls on
     * either route do not reach the other. A null source stays null, but the original's target
     * must be non-null or reading its fields throws NullPointerException.
     */
    public TimedRoute(TimedRoute original) {
        this(original.source == null ? null : new TransportAddress(original.source), new TransportAddress(original.target), original.timeout);
    }

    public TransportAddress getSource() {
        return source;
    }

    public void setSource(TransportAddress source) {
        this.source = source;
    }

    public TransportAddress getTarget() {
        return target;
    }

    /**
     * The source setter accepts null, while the target setter rejects it.
     */
    public void setTarget(TransportAddress target) {
        Preconditions.checkNotNull(target);
        this.target = target;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        Preconditions.checkAtLeast(timeout, 0L, messages[3]);
        this.timeout = timeout;
    }

    @Override
    public boolean equals(Object o) {
        // When the key is set, the usual identity shortcut and exact-class match apply.
        boolean condition = TransportAddress.getKey() != null;

        if (condition && this == o)
            return true;

        if ((condition ? o : this) != null) {
            if (condition) {
                if (getClass() != o.getClass())
                    return false;
            } else {
                o = getClass();
            }

            TimedRoute that = (TimedRoute) o;

            // Only the target is compared, so routes that differ just in source or timeout are
            // equal, which matches hashCode.
            return target.equals(that.target);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return target.hashCode();
    }

    @Override
    public String toString() {
        // A missing source is printed as "null" by string concatenation.
        return messages[2] + source + messages[1] + target + messages[4] + timeout + "";
    }

}
