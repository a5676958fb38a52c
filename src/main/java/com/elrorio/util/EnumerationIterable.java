/*
 * Adapts an Enumeration so it can drive a for-each loop. The wrapped enumeration is held once and
 * shared: each iterator returned by iterator() reads from that same enumeration through the
 * package-level getEnumeration accessor. Elements consumed by one iterator are therefore gone for
 * every later one, so in practice the iterable can be walked only once.
 */
package com.elrorio.util;

import java.util.Enumeration;
import java.util.Iterator;

public class EnumerationIterable<T>
        implements Iterable<T> {

    private static final String label;

    private final Enumeration<T> enumeration;

    static {
        // decodes the label
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char ch = chars[i];
            int k = i % 7;
            chars[i] = (char) (ch ^ ((k != 0
                    ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 53 : 91 : 120 : 97 : 48 : 19 : 35) ^ 0x56));
        }
        label = new String(chars).intern();
    }

    public EnumerationIterable(Enumeration<T> enumeration) {
        Preconditions.checkNotNull(enumeration);
        this.enumeration = enumeration;
    }

    public static <T> Iterable<T> asIterable(Enumeration enumeration) {
        return new EnumerationIterable<T>(enumeration);
    }

    static Enumeration getEnumeration(EnumerationIterable iterable) {
        return iterable.enumeration;
    }

    @Override
    public Iterator<T> iterator() {
        return new EnumerationIterator(this);
    }

    @Override
    public String toString() {
        // The label decoded in the static block comes first, followed by the enumeration's own
        // string form.
        return label + enumeration + "";
    }
}
