package com.elrorio.util.n;

import com.elrorio.util.Preconditions;

/**
 * Base for start/stop components with three states held in a_2: it begins in a.b, a(target) moves
 * it to a.a once actualStart succeeds, i() goes back to a.b and runs actualStop, and j() ends in
 * a.c and then calls k(). Every lifecycle method is synchronized on the instance. With n.b's guard
 * array present, which its static initialiser sets up, a start is refused while running or after
 * j(). Subclasses override actualStart, actualStop and k.
 */
public abstract class c<T> implements d<T> {

    private static final String[] C;

    // Decodes the message constants
    static {
        String[] decoded = new String[4];
        String encoded = "";
        // Read position for the first encoded string; past it, decoding moves to the second string
        // with limit 44.
        int limit = 51;
        // Each chunk's length is stored as the character just before it; this is the first length.
        char chunkLength = '\u001b';
        int position = -1;
        int count = 0;
        decode: while (true) {
            int mask = 102;
            int start = position + 1;
            String chunk = encoded.substring(start, start + chunkLength);
            int phase = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                for (int index = 0; length > index; index++) {
                    char ch = chars[index];
                    int keyIndex = index % 7;
                    // Each character is XORed with a key picked by index mod 7 and with the
                    // current mask, which changes from 102 to 58 after the first chunk of each
                    // source string.
                    chars[index] = (char) ((keyIndex != 0
                            ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? keyIndex != 4 ? keyIndex != 5 ? 23 : 89 : 16 : 112 : 83 : 120 : 13) ^ mask
                            ^ ch);
                }
                String value = new String(chars).intern();
                int nextCount = count + 1;
                int end;
                if (phase != 0) {
                    // Results go into C in order; l, m, n and toString use entries 1, 0, 2 and 3.
                    decoded[count] = value;
                    position = start + chunkLength;
                    if (position < limit) {
                        chunkLength = encoded.charAt(position);
                        count = nextCount;
                        break;
                    }
                    limit = 44;
                    count = nextCount;
                    end = -1;
                    chunkLength = '\u0014';
                    encoded = "";
                } else {
                    decoded[count] = value;
                    end = start + chunkLength;
                    if (end >= limit) {
                        C = decoded;
                        break decode;
                    }
                    chunkLength = encoded.charAt(end);
                    count = nextCount;
                }
                mask = 58;
                start = end + 1;
                chunk = encoded.substring(start, start + chunkLength);
                phase = 0;
            }
        }
    }

    /**
     * Target passed to the latest a(target), stored before actualStart so the subclass can read
     * it.
     */
    protected T b_2;
    protected a a_2;

    protected c() {
        a_2 = a.b;
    }

    @Override
    public synchronized void a(T target) throws b {
        // Both checks run before the target is replaced, so a refused start leaves the earlier
        // target in place.
        m();
        n();
        int[] guard = b.b();
        this.b_2 = target;
        try {
            actualStart();
            // The state changes only after actualStart returns, so a failing start leaves the
            // object not running.
            a_2 = a.a;
        } catch (Throwable e) {
            // Any Throwable, Errors included, reaches the caller as b via b.a.
            throw b.a(e);
        }
        // The guard was read before the start, so this branch depends on its value at that time.
        if (guard == null) {
            Preconditions.setFlags(new int[1]);
        }
    }

    protected void actualStart() throws Exception {
    }

    protected void actualStop() {
    }

    @Override
    public synchronized boolean h() {
        return a_2 == a.a;
    }

    @Override
    public synchronized void i() {
        // With the guard set, stopping an object that is not running does nothing, so actualStop
        // never runs twice in a row.
        if (b.b() != null) {
            if (!h()) {
                return;
            }
            a_2 = a.b;
        }
        actualStop();
    }

    @Override
    public synchronized void j() {
        int[] guard = b.b();
        a current = this.a_2;
        a expected = a.c;
        // With the guard set, a second j() returns at once, so k() runs only on the first call.
        if (guard != null) {
            if (current == expected) {
                return;
            }
            if (guard == null) {
                k();
                return;
            }
            current = this.a_2;
            expected = a.a;
        }
        // A running object is stopped through i() before the state becomes a.c, so actualStop runs
        // ahead of k().
        if (current == expected) {
            i();
        }
        this.a_2 = a.c;
        k();
    }

    protected void k() {
    }

    /**
     * Precondition for subclass operations that need a running object: throws b with C[1]
     * otherwise.
     */
    protected void l() throws b {
        if (!h()) {
            throw new b(C[1]);
        } else {
            return;
        }
    }

    /**
     * Refuses to start an object that is already running.
     */
    protected void m() throws b {
        if (h()) {
            throw new b(C[0]);
        }

    }

    /**
     * Refuses to start an object once j() has moved it to a.c.
     */
    protected void n() throws b {
        if (a_2 == a.c) {
            throw new b(C[2]);
        }

    }

    @Override
    public String toString() {
        b.b();
        String s = C[3] + a_2 + "";
        // When Preconditions reports no flags, this replaces n.b's guard with a new five-element
        // array.
        if (Preconditions.getFlags() == null) {
            b.b(new int[5]);
        }
        return s;
    }
}
