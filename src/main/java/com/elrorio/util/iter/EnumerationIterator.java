/*
 * Presents a java.util.Enumeration as a read-only Iterator by forwarding hasNext and next to
 * hasMoreElements and nextElement. remove always throws UnsupportedOperationException carrying a
 * message decoded at class load. The static helpers either create this adapter or wrap an
 * enumeration as an Iterable through EnumerationIterable.
 */
package com.elrorio.util.iter;

import com.elrorio.util.EnumerationIterable;

import java.util.Enumeration;
import java.util.Iterator;

public class EnumerationIterator<T> implements Iterator<T> {

    private final Enumeration<T> enumeration;

    public EnumerationIterator(Enumeration<T> enumeration) {
        this.enumeration = enumeration;
    }

    public static <T> Iterator<T> of(Enumeration<T> enumeration) {
        return new EnumerationIterator<T>(enumeration);
    }

    /**
     * Takes a raw Enumeration and returns a raw EnumerationIterable, so element types are
     * unchecked here.
     */
    public static <T> Iterable<T> asIterable(Enumeration enumeration) {
        return new EnumerationIterable(enumeration);
    }

    @Override
    public boolean hasNext() {
        return enumeration.hasMoreElements();
    }

    @Override
    public T next() {
        // When no elements remain, this throws whatever nextElement throws, which for Enumeration
        // is NoSuchElementException.
        return enumeration.nextElement();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException(removeMessage);
    }

    private static final String removeMessage;

    // decodes the stored message text
    static {
        // The message is built once by XORing each character with a fixed constant and with a key
        // chosen by its position modulo 7.
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0: key = 124; break;
                case 1: key = 52; break;
                case 2: key = 109; break;
                case 3: key = 21; break;
                case 4: key = 65; break;
                case 5: key = 53; break;
                default: key = 107; break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ 0x23));
        }
        removeMessage = new String(chars).intern();
    }
}
