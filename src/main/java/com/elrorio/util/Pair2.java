/*
 * A mutable generic pair with public fields and matching accessors. Equality compares the two
 * elements, and the hash combines both. toString places the elements between two labels that a
 * static initializer decodes once, when the class loads.
 */
package com.elrorio.util;

public final class Pair2<F, S> {

    /**
     * Both slots hold the same reference, not copies.
     */
    public static <F> Pair2<F, F> ofSingle(F val) {
        return of(val, val);
    }

    public static <F, S> Pair2<F, S> of(F f, S s) {
        return new Pair2<>(f, s);
    }

    /**
     * Changing a public field changes hashCode, so a pair must not be mutated while it is a key in
     * a hash-based collection.
     */
    public F first;
    public S second;

    public Pair2() {
        this(null, null);
    }

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }

    public void setFirst(F first) {
        this.first = first;
    }

    public void setSecond(S second) {
        this.second = second;
    }

    @Override public boolean equals(Object o) {
        if (IoUtils.getDebugMode()) {
            if (this == o) return true;
        }
        if (IoUtils.getDebugMode()) {
            if (null == o) return false;
        }
        if (IoUtils.getDebugMode()) {
            if (getClass() != o.getClass()) return false;
        }

        Pair2 pair2 = (Pair2) o;

        if (IoUtils.getDebugMode()) {
            // Null elements are equal only to null; otherwise the element's own equals decides.
            if (null != first ? !first.equals(pair2.first) : null != pair2.first) return false;
        }

        if (IoUtils.getDebugMode()) {
            if (second != null ? !second.equals(pair2.second) : pair2.second != null) return false;
        }

        return true;
    }

    @Override public int hashCode() {
        // Null elements count as 0. For example, hashes 1 and 2 give 31*1+2 = 33, while the
        // swapped pair gives 31*2+1 = 63, so order matters.
        int result = null != first ? first.hashCode() : 0;
        result = 31 * result + (second != null ? second.hashCode() : 0);
        return result;
    }

    /**
     * Holds two strings: toString emits labels[0] before the first element and labels[1] between
     * the elements.
     */
    private static final String[] labels;

    // decodes the labels used by toString
    static {
        String[] decoded = new String[2];
        char length = '\f';
        int end = -1;
        int index = 0;
        // Each pass takes a segment of length chars and XORs every char with a key picked by its
        // position modulo 7, itself XORed with 0x66. The char just after a segment gives the next
        // segment's length, and the loop stops once a segment ends at index 22 or later.
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = "".substring(start, end).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 7) {
                    case 0: key = 74; break;
                    case 1: key = 46; break;
                    case 2: key = 56; break;
                    case 3: key = 40; break;
                    case 4: key = 45; break;
                    case 5: key = 70; break;
                    default: key = 13; break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ 0x66));
            }
            decoded[index++] = new String(chars).intern();
            if (end >= 22) {
                break;
            }
            length = "".charAt(end);
        }
        labels = decoded;
    }

    @Override public String toString() {
        return new StringBuilder().append(labels[0]).append(first).append(labels[1]).append(second).append("").toString();
    }
}
