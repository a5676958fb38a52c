/*
 * Static argument and state checks, each throwing a standard runtime exception and returning the
 * checked value where there is one, plus a set of static int[] holders. Each holder is a plain
 * field that starts null, and its setters store the caller's array reference as given. Several
 * methods read or write the same field under different names.
 */
package com.elrorio.util;

/**
 * Argument and state checks, and the int[] markers that other classes set and read.
 */
public class Preconditions {
    private static int[] flags;
    private static int[] state;
    private static int[] marker;
    private static int[] markers;
    private static int[] counters;
    private static int[] current;
    private static int[] currentHolder;
    private static int[] lookupTable;
    private static int[] guard;
    private static int[] intTable;

    protected Preconditions() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /**
     * Null throws NullPointerException before the empty check, so only an empty string ends in
     * IllegalArgumentException.
     */
    public static String checkNotEmpty(String value) {
        checkNotNull(value);
        if (value.isEmpty()) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static long checkAtLeast(long value, long minimum, String message) {
        checkArgument(value >= minimum, message);
        return value;
    }

    public static long checkGreaterThan(long value, long bound, String message) {
        checkArgument(value > bound, message);
        return value;
    }

    /** Checks a length that must stay below maxLength. */
    public static long checkMaxLength(long value, long maxLength, String message) {
        // Accepts 0 up to maxLength - 1: with maxLength 10, the value 9 passes, while 10 and any
        // negative value fail.
        checkArgument(value >= 0 && value < maxLength, message);
        return value;
    }

    public static long checkRange(long value, long minimum, long maximum, String message) {
        // Both bounds are inclusive, unlike checkMaxLength.
        checkArgument(value >= minimum && value <= maximum, message);
        return value;
    }

    public static int checkIndex(int index, int minimum, int size, String message) {
        // The range is half-open: minimum is included and size is excluded.
        if (index < minimum || index >= size) {
            throw new IndexOutOfBoundsException(message);
        }
        return index;
    }

    public static void checkBounds(byte[] bytes, int offset, int length) {
        checkNotNull(bytes);
        // Length is tested as non-negative first, so the subtraction cannot overflow; with a
        // 10-byte array, offset 4 with length 6 passes and offset 5 fails.
        if (offset < 0 || length < 0 || offset > bytes.length - length) {
            throw new IndexOutOfBoundsException();
        }
    }

    public static int[] getFlags() {
        return flags;
    }

    /**
     * Reads the same field as getFlags.
     */
    public static int[] flags() {
        return flags;
    }

    public static void setFlags(int[] value) {
        flags = value;
    }

    public static int[] getState() {
        return state;
    }

    public static void setState(int[] value) {
        state = value;
    }

    public static int[] getMarker() {
        return marker;
    }

    /**
     * Reads marker, the same field as getMarker; both mark and setMarker write it.
     */
    public static int[] getContextHolder() {
        return marker;
    }

    public static void setMarker(int[] value) {
        marker = value;
    }

    public static void mark(int[] value) {
        marker = value;
    }

    public static int[] getMarkers() {
        return markers;
    }

    public static void setMarkers(int[] value) {
        markers = value;
    }

    public static int[] getCounters() {
        return counters;
    }

    public static void setCounters(int[] value) {
        counters = value;
    }

    public static int[] getCurrent() {
        return current;
    }

    public static void setCurrent(int[] value) {
        current = value;
    }

    public static int[] currentHolder() {
        return currentHolder;
    }

    /**
     * Reads the same field as currentHolder; both initSlots and setCurrentHolder store into it.
     */
    public static int[] currentHolders() {
        return currentHolder;
    }

    public static void setCurrentHolder(int[] value) {
        currentHolder = value;
    }

    public static void initSlots(int[] value) {
        currentHolder = value;
    }

    public static int[] getLookupTable() {
        return lookupTable;
    }

    public static void setLookupTable(int[] value) {
        lookupTable = value;
    }

    public static int[] getGuard() {
        return guard;
    }

    /**
     * getGuard, getGuardArray and currentGuards all read guard; guard and storeGuards both write
     * it.
     */
    public static int[] getGuardArray() {
        return guard;
    }

    public static int[] currentGuards() {
        return guard;
    }

    public static void guard(int[] value) {
        guard = value;
    }

    public static void storeGuards(int[] value) {
        guard = value;
    }

    public static int[] get() {
        return intTable;
    }

    public static int[] getCachedValue() {
        return intTable;
    }

    public static void setIntTable(int[] value) {
        intTable = value;
    }

    /**
     * Stores the array in intTable without inspecting it; this is the same field that setIntTable
     * writes and that get and getCachedValue read.
     */
    public static void checkArray(int[] value) {
        intTable = value;
    }
}
