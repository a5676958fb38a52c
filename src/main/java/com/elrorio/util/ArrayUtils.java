package com.elrorio.util;

import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class ArrayUtils {
    private static final String[] strings;

    // decodes the string table used for the textual representations
    static {
        String[] decoded = new String[6];
        String data = "";
        int limit = 11;
        char chunkLength = '\u0002';
        int count = 0;
        int position = -1;

        outer:
        while (true) {
            int seed = 47;
            int start = position + 1;
            String chunk = data.substring(start, start + chunkLength);
            int mode = -1;

            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;

                for (int i = 0; length > i; ++i) {
                    char current = chars[i];
                    int keyPart = 65;
                    switch (i % 7) {
                        case 0:
                            keyPart = 92;
                            break;
                        case 1:
                            keyPart = 117;
                            break;
                        case 3:
                            keyPart = 88;
                            break;
                        case 5:
                            keyPart = 19;
                            break;
                        case 6:
                            keyPart = 1;
                            break;
                        default:
                            break;
                    }

                    chars[i] = (char) (current ^ (seed ^ keyPart));
                }

                String value = (new String(chars)).intern();
                int nextCount = count + 1;
                int end;
                if (mode != 0) {
                    decoded[count] = value;
                    position = start + chunkLength;
                    if (position < limit) {
                        chunkLength = data.charAt(position);
                        count = nextCount;
                        break;
                    }

                    limit = 9;
                    data = "";
                    count = nextCount;
                    chunkLength = '\u0004';
                    end = -1;
                } else {
                    decoded[count] = value;
                    end = start + chunkLength;
                    if (end >= limit) {
                        break outer;
                    }

                    chunkLength = data.charAt(end);
                    count = nextCount;
                }

                seed = 26;
                start = end + 1;
                chunk = data.substring(start, start + chunkLength);
                mode = 0;
            }
        }

        strings = decoded;
    }

    private ArrayUtils() {
    }

    public static int indexOf(byte[] array, byte value) {
        return indexOf(array, value, 0);
    }

    public static int indexOf(byte[] array, byte value, int startIndex) {
        int length = array.length;
        return indexOf(array, value, startIndex, length);
    }

    public static int indexOf(byte[] array, byte value, int startIndex, int endIndex) {
        int result = value;
        boolean debugMode = IoUtils.getDebugMode();

        while (startIndex < endIndex) {
            if (!debugMode) {
                return result;
            }

            if (!debugMode) {
                return result;
            }

            if (result == array[startIndex]) {
                result = startIndex;
                return result;
            }

            ++startIndex;
            if (!debugMode) {
                break;
            }
        }

        return -1;
    }

    public static int indexOfSubarray(byte[] array, byte[] subarray, int startIndex) {
        int length = array.length;
        return indexOfSubarray(array, subarray, startIndex, length);
    }

    public static int indexOfSubarray(byte[] array, byte[] subarray, int startIndex, int endIndex) {
        boolean notDebugMode = IoUtils.isNotDebugMode();

        while (startIndex < endIndex) {
            int matched = array[startIndex];
            if (notDebugMode) {
                return matched;
            }

            attempt: {
                if (!notDebugMode) {
                    if (matched != subarray[0]) {
                        break attempt;
                    }

                    matched = 0;
                }

                int limit;
                int position;
                while (true) {
                    if (matched < subarray.length) {
                        if (notDebugMode || notDebugMode) {
                            limit = endIndex;
                            position = startIndex;
                            break;
                        }

                        if (startIndex < endIndex && array[startIndex] == subarray[matched]) {
                            ++matched;
                            ++startIndex;
                            if (!notDebugMode) {
                                continue;
                            }
                        }
                    }

                    position = startIndex;
                    startIndex = matched;
                    limit = subarray.length;
                    matched = startIndex;
                    break;
                }

                complete: {
                    if (!notDebugMode) {
                        if (startIndex != limit) {
                            break complete;
                        }

                        limit = endIndex;
                        startIndex = position;
                    }

                    if (notDebugMode) {
                        position = startIndex;
                        matched = limit;
                        return position - matched;
                    }

                    if (startIndex <= limit) {
                        return position - matched;
                    }
                }

                // continue scanning right after the index where this match attempt began
                startIndex = position - matched;
            }

            ++startIndex;
            if (notDebugMode) {
                break;
            }
        }

        return -1;
    }

    public static <T> boolean isNotEmpty(T[] array) {
        boolean debugMode = IoUtils.getDebugMode();
        if (!debugMode || array != null) {
            int length = array.length;
            if (!debugMode) {
                return (length & 1) != 0;
            }

            if (length > 0) {
                return true;
            }
        }

        return false;
    }

    public static <T> boolean contains(T[] array, T item) {
        boolean debugMode = IoUtils.getDebugMode();
        int index = 0;

        while (index < array.length) {
            T current = array[index];
            if (debugMode) {
                if (current != null) {
                    boolean equals = current.equals(item);
                    if (!debugMode) {
                        return equals;
                    }

                    if (equals) {
                        equals = true;
                        return equals;
                    }
                }

                ++index;
            }

            if (!debugMode) {
                break;
            }
        }

        return false;
    }

    public static <T> boolean isNotEmpty(char[] array) {
        boolean notDebugMode = IoUtils.isNotDebugMode();
        if (notDebugMode || array != null) {
            int length = array.length;
            if (notDebugMode) {
                return (length & 1) != 0;
            }

            if (length > 0) {
                return true;
            }
        }

        return false;
    }

    public static <T> boolean isNotEmpty(byte[] array) {
        boolean notDebugMode = IoUtils.isNotDebugMode();
        if (notDebugMode || array != null) {
            int length = array.length;
            if (notDebugMode) {
                return (length & 1) != 0;
            }

            if (length > 0) {
                return true;
            }
        }

        return false;
    }

    public static boolean startsWithAt(byte[] array, byte[] subarray, int index) {
        boolean notDebugMode = IoUtils.isNotDebugMode();
        if (!notDebugMode) {
            check: {
                if (index >= 0) {
                    int subIndex;
                    if (!notDebugMode) {
                        if (index > array.length - subarray.length) {
                            break check;
                        }

                        subIndex = 0;
                    } else {
                        subIndex = index;
                    }

                    int remaining = subarray.length;
                    while (--remaining >= 0) {
                        int nextIndex = index + 1;
                        byte current = array[index];
                        int nextSubIndex;

                        while (true) {
                            nextSubIndex = subIndex + 1;
                            if (current == subarray[subIndex]) {
                                break;
                            }

                            if (!notDebugMode) {
                                return false;
                            }

                            current = 0;
                            subIndex = nextSubIndex;
                        }

                        index = nextIndex;
                        subIndex = nextSubIndex;
                    }

                    return true;
                }
            }

            index = 0;
        }

        return (index & 1) != 0;
    }

    public static boolean startsWith(byte[] array, byte[] subarray) {
        return startsWithAt(array, subarray, 0);
    }

    public static boolean endsWithAt(byte[] array, byte[] subarray, int index) {
        return startsWithAt(array, subarray, index - subarray.length);
    }

    public static boolean endsWith(byte[] array, byte[] subarray) {
        return endsWithAt(array, subarray, array.length);
    }

    public static byte[] append(byte[] array, byte value) {
        byte[] result = new byte[array.length + 1];
        System.arraycopy(array, 0, result, 0, array.length);
        result[array.length] = value;
        return result;
    }

    public static int indexOf(byte[] array, byte[] subarray) {
        return indexOfSubarray(array, subarray, 0);
    }

    public static int lastIndexOf(byte[] array, byte value) {
        int lastIndex = array.length - 1;
        return lastIndexOf(array, value, lastIndex);
    }

    public static int lastIndexOf(byte[] array, byte value, int startIndex) {
        int result = value;
        boolean debugMode = IoUtils.getDebugMode();
        int index = startIndex;

        while (index >= 0) {
            if (!debugMode) {
                return result;
            }

            if (!debugMode) {
                return result;
            }

            if (result == array[index]) {
                result = index;
                return result;
            }

            --index;
            if (!debugMode) {
                break;
            }
        }

        return -1;
    }

    public static boolean regionMatches(byte[] array, int offset, byte[] otherArray, int otherOffset, int length) {
        boolean notDebugMode = IoUtils.isNotDebugMode();
        byte result = 0;
        if (!notDebugMode) {
            check: {
                if (offset < array.length) {
                    int available = array.length - offset;
                    if (notDebugMode) {
                        offset = available;
                        return (offset & 1) != 0;
                    }

                    if (available >= length) {
                        if (notDebugMode) {
                            offset = otherOffset;
                            return (offset & 1) != 0;
                        }

                        if (otherOffset < otherArray.length) {
                            int position = otherArray.length - otherOffset;
                            if (!notDebugMode) {
                                if (position < length) {
                                    break check;
                                }

                                position = 0;
                            }

                            while (position < length) {
                                byte current = array[position + offset];
                                if (notDebugMode) {
                                    return (current & 1) != 0;
                                }

                                if (notDebugMode) {
                                    result = current;
                                    return (result & 1) != 0;
                                }

                                if (current != otherArray[position + otherOffset]) {
                                    return (result & 1) != 0;
                                }

                                ++position;
                                if (notDebugMode) {
                                    break;
                                }
                            }

                            return true;
                        }
                    }
                }
            }

            offset = 0;
        }

        return (offset & 1) != 0;
    }

    public static boolean prefixEquals(byte[] array, byte[] otherArray, int length) {
        boolean debugMode = IoUtils.getDebugMode();
        int arrayLength = array.length;
        byte result = 0;
        if (debugMode) {
            check: {
                if (arrayLength >= length) {
                    int index = otherArray.length;
                    if (debugMode) {
                        if (index < length) {
                            break check;
                        }

                        index = 0;
                    }

                    while (index < length) {
                        byte current = array[index];
                        if (!debugMode) {
                            return (current & 1) != 0;
                        }

                        if (!debugMode) {
                            result = current;
                            return (result & 1) != 0;
                        }

                        if (current != otherArray[index]) {
                            return (result & 1) != 0;
                        }

                        ++index;
                        if (!debugMode) {
                            break;
                        }
                    }

                    return true;
                }
            }

            arrayLength = 0;
        }

        return (arrayLength & 1) != 0;
    }

    public static String toHexString(int[] ints) {
        boolean debugMode = IoUtils.getDebugMode();
        if (debugMode && ints == null) {
            return strings[5];
        } else if (ints.length == 0) {
            return strings[0];
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append('[');

            for (int i = 0; i < ints.length; ++i) {
                int value;
                if (debugMode) {
                    if (i > 0) {
                        builder.append(strings[3]);
                    }

                    value = ints[i];
                } else {
                    value = i;
                }

                if (value < 16) {
                    builder.append('0');
                }

                builder.append(Integer.toHexString(ints[i]));
                if (!debugMode) {
                    break;
                }
            }

            return builder.append(']').toString();
        }
    }

    public static String toString(Object[] array) {
        boolean debugMode = IoUtils.getDebugMode();
        if (debugMode && array == null) {
            return strings[4];
        } else if (array.length == 0) {
            return strings[1];
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append('[');

            for (int i = 0; i < array.length; ++i) {
                if (i > 0) {
                    builder.append(strings[2]);
                }

                builder.append(String.valueOf(array[i]));
                if (!debugMode) {
                    break;
                }
            }

            return builder.append(']').toString();
        }
    }

    public static String toHexString(long[] longs) {
        boolean notDebugMode = IoUtils.isNotDebugMode();
        if (!notDebugMode && longs == null) {
            return strings[5];
        } else if (longs.length == 0) {
            return strings[0];
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append('[');

            for (int i = 0; i < longs.length; ++i) {
                int comparison;
                if (!notDebugMode) {
                    if (i > 0) {
                        builder.append(strings[3]);
                    }

                    long value = longs[i];
                    comparison = value < 16L ? -1 : value == 16L ? 0 : 1;
                } else {
                    comparison = i;
                }

                if (comparison < 0) {
                    builder.append('0');
                }

                builder.append(Long.toHexString(longs[i]));
                if (notDebugMode) {
                    break;
                }
            }

            return builder.append(']').toString();
        }
    }

    public static String toHexString(byte[] bytes) {
        return toHexString(bytes, IoUtils.getDebugMode() && bytes == null ? 0 : bytes.length);
    }

    public static String toHexString(byte[] bytes, int length) {
        boolean debugMode = IoUtils.getDebugMode();
        if (bytes == null) {
            return strings[5];
        }

        if (length == 0) {
            return strings[0];
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append('[');
            length = Math.min(bytes.length, length);

            for (int i = 0; i < length; ++i) {
                int value;
                if (debugMode) {
                    if (i > 0) {
                        builder.append(strings[3]);
                    }

                    value = bytes[i] & 0xFF;
                } else {
                    value = i;
                }

                if (value < 16) {
                    builder.append('0');
                }

                builder.append(Integer.toHexString(bytes[i] & 0xFF));
                if (!debugMode) {
                    break;
                }
            }

            return builder.append(']').toString();
        }
    }

    public static boolean contains(byte[] array, byte item) {
        boolean notDebugMode = IoUtils.isNotDebugMode();
        byte result = 0;
        int index = 0;

        while (index < array.length) {
            byte current = array[index];
            if (!notDebugMode) {
                if (!notDebugMode) {
                    if (current != item) {
                        ++index;
                        if (notDebugMode) {
                            return (result & 1) != 0;
                        }
                        continue;
                    }

                    current = 1;
                }

                return (current & 1) != 0;
            }

            result = current;
            break;
        }

        return (result & 1) != 0;
    }

    public static boolean contains(int[] ints, int item) {
        boolean notDebugMode = IoUtils.isNotDebugMode();
        int result = 0;
        int index = 0;

        while (index < ints.length) {
            int current = ints[index];
            if (!notDebugMode) {
                if (!notDebugMode) {
                    if (current != item) {
                        ++index;
                        if (notDebugMode) {
                            return (result & 1) != 0;
                        }
                        continue;
                    }

                    current = 1;
                }

                return (current & 1) != 0;
            }

            result = current;
            break;
        }

        return (result & 1) != 0;
    }

    public static <T> boolean isNotEmpty(short[] array) {
        boolean notDebugMode = IoUtils.isNotDebugMode();
        if (notDebugMode || array != null) {
            int length = array.length;
            if (notDebugMode) {
                return (length & 1) != 0;
            }

            if (length > 0) {
                return true;
            }
        }

        return false;
    }

    public static boolean contains(short[] array, short item) {
        boolean notDebugMode = IoUtils.isNotDebugMode();
        short result = 0;
        int index = 0;

        while (index < array.length) {
            short current = array[index];
            if (!notDebugMode) {
                if (!notDebugMode) {
                    if (current != item) {
                        ++index;
                        if (notDebugMode) {
                            return (result & 1) != 0;
                        }
                        continue;
                    }

                    current = 1;
                }

                return (current & 1) != 0;
            }

            result = current;
            break;
        }

        return (result & 1) != 0;
    }

    public static <T> boolean isNotEmpty(int[] array) {
        boolean notDebugMode = IoUtils.isNotDebugMode();
        if (notDebugMode || array != null) {
            int length = array.length;
            if (notDebugMode) {
                return (length & 1) != 0;
            }

            if (length > 0) {
                return true;
            }
        }

        return false;
    }

    public static <T> boolean isNotEmpty(long[] array) {
        boolean debugMode = IoUtils.getDebugMode();
        if (!debugMode || array != null) {
            int length = array.length;
            if (!debugMode) {
                return (length & 1) != 0;
            }

            if (length > 0) {
                return true;
            }
        }

        return false;
    }

    public static boolean contains(long[] longs, long item) {
        boolean notDebugMode = IoUtils.isNotDebugMode();
        int result = 0;
        int index = 0;

        while (index < longs.length) {
            long current = longs[index];
            int comparison = current < item ? -1 : current == item ? 0 : 1;
            if (!notDebugMode) {
                if (!notDebugMode) {
                    if (comparison != 0) {
                        ++index;
                        if (notDebugMode) {
                            return (result & 1) != 0;
                        }
                        continue;
                    }

                    comparison = 1;
                }

                return (comparison & 1) != 0;
            }

            result = comparison;
            break;
        }

        return (result & 1) != 0;
    }

    public static byte[] fillRange(byte[] array, int index, int length, byte value) {
        boolean debugMode = IoUtils.getDebugMode();
        int end = length + index;

        for (int i = index; i < end && debugMode; ++i) {
            array[i] = value;
            if (!debugMode) {
                break;
            }
        }

        return array;
    }

    public static byte[] copyFrom(byte[] array, int index) {
        int length = array.length;
        return copyRange2(array, index, length);
    }

    public static byte[] copyRange(byte[] array, int fromIdx, int toIdx) {
        int length = toIdx - fromIdx;
        return copyRegion(array, fromIdx, new byte[length], 0, length);
    }

    public static byte[] fill(byte[] array, byte value) {
        int length = array.length;
        return fillRange(array, 0, length, value);
    }

    public static byte[] copyInto(byte[] source, int fromIdx, byte[] target) {
        int length = target.length;
        return copyRegion(source, fromIdx, target, 0, length);
    }

    public static byte[] copyInto(byte[] source, byte[] target) {
        return copyInto(source, 0, target);
    }

    public static byte[] copyRegion(byte[] source, int fromIdx, byte[] target, int targetIdx, int length) {
        System.arraycopy(source, fromIdx, target, targetIdx, length);
        return target;
    }

    public static byte[] concat(byte[]... arrays) {
        boolean debugMode = IoUtils.getDebugMode();
        int count = arrays.length;
        int index = 0;
        int totalLength = 0;

        while (index < count) {
            totalLength += arrays[index].length;
            if (!debugMode) {
                break;
            }

            ++index;
            if (!debugMode) {
                break;
            }
        }

        byte[] result = new byte[totalLength];
        int partCount = arrays.length;
        int partIndex = 0;
        int offset = 0;

        while (partIndex < partCount) {
            byte[] part = arrays[partIndex];
            if (!debugMode) {
                result = part;
                break;
            }

            System.arraycopy(part, 0, result, offset, part.length);
            offset += part.length;
            ++partIndex;
            if (!debugMode) {
                break;
            }
        }

        return result;
    }

    public static byte[] copyRange2(byte[] source, int fromIndex, int toIndex) {
        int length = toIndex - fromIndex;
        byte[] result = new byte[length];
        System.arraycopy(source, fromIndex, result, 0, length);
        return result;
    }

    @SafeVarargs
    public static <T> T[] reverse(T... values) {
        Object[] result = (Object[]) values.clone();
        boolean debugMode = IoUtils.getDebugMode();

        for (int i = 0; i < result.length && debugMode; ++i) {
            result[i] = values[values.length - i - 1];
            if (!debugMode) {
                break;
            }
        }

        return (T[]) result;
    }

    public static <T> T[] sort(T[] array) {
        Arrays.sort(array);
        return array;
    }

    public static <T> T[] sort(T[] array, Comparator<T> comparator) {
        Arrays.sort(array, comparator);
        return array;
    }

    public static <T, V> V[] copyInto(T[] source, V[] target) {
        return copyInto(source, 0, target);
    }

    public static <T, V> V[] copyInto(T[] source, int fromIndex, V[] target) {
        int length = target.length;
        return copyRegion(source, fromIndex, target, 0, length);
    }

    public static <T, V> V[] copyRegion(T[] source, int fromIndex, V[] target, int targetIndex, int length) {
        System.arraycopy(source, fromIndex, target, targetIndex, length);
        return target;
    }

    public static byte[][] split(byte[] array, byte[] separator) {
        List parts = new LinkedList<byte[]>();
        boolean debugMode = IoUtils.getDebugMode();
        int position = 0;

        while (true) {
            int separatorIndex;
            int step;
            searched: {
                notFound: {
                    if (position < array.length) {
                        separatorIndex = indexOfSubarray(array, separator, position);
                        step = -1;
                        if (!debugMode) {
                            break searched;
                        }

                        if (debugMode) {
                            if (separatorIndex == -1) {
                                break notFound;
                            }

                            parts.add(copyRange2(array, position, separatorIndex));
                            step = separator.length;
                        }

                        position = separatorIndex + step;
                        if (debugMode) {
                            continue;
                        }
                    }
                }

                if (!debugMode) {
                    break;
                }

                step = array.length;
                separatorIndex = position;
            }

            if (separatorIndex < step) {
                parts.add(copyFrom(array, position));
            }

            break;
        }

        byte[][] result = new byte[parts.size()][];
        parts.toArray(result);
        return result;
    }
}
