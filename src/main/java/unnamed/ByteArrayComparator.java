/*
 * Orders raw byte arrays as a Comparator, first by length and then by the signed values of the
 * first bytes that differ. The chaining and reversing methods are declared again only to hand each
 * call to the Comparator interface defaults, so they behave exactly as the inherited ones.
 */
package unnamed;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

final class ByteArrayComparator implements Comparator {
    public ByteArrayComparator() {
    }

    // Shorter arrays sort first; arrays of equal length compare byte by byte.
    @Override
    public final int compare(Object left, Object right) {
        int result;
        int index = 0;
        // Both arguments must be byte arrays; anything else fails with ClassCastException, and a
        // null argument fails when its length is read.
        byte[] leftBytes = (byte[]) left;
        byte[] rightBytes = (byte[]) right;
        if (leftBytes.length == rightBytes.length) {
            while (index < leftBytes.length) {
                byte leftByte = leftBytes[index];
                byte rightByte = rightBytes[index];
                if (leftByte != rightByte) {
                    // Bytes are signed, so {-1} sorts before {1}: -1 - 1 gives -2, and the int
                    // difference of two bytes cannot overflow.
                    return leftByte - rightByte;
                }
                index++;
            }
            result = 0;
        } else {
            // Lengths are never negative, so this difference cannot overflow; {1,2} against
            // {1,2,3} gives -1.
            result = leftBytes.length - rightBytes.length;
        }
        return result;
    }

    @Override
    public Comparator reversed() {
        return Comparator.super.reversed();
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator.super.thenComparing(comparator);
    }

    public Comparator thenComparing(Function function) {
        return Comparator.super.thenComparing(function);
    }

    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator.super.thenComparing(function, comparator);
    }

    public Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        return Comparator.super.thenComparingDouble(toDoubleFunction);
    }

    public Comparator thenComparingInt(ToIntFunction toIntFunction) {
        return Comparator.super.thenComparingInt(toIntFunction);
    }

    public Comparator thenComparingLong(ToLongFunction toLongFunction) {
        return Comparator.super.thenComparingLong(toLongFunction);
    }
}
