/*
 * Mutable holder of two int fields and a buffer field set at construction by oxz.f().
 */
package unnamed;

final class IntPair {
    public final oxz buffer = oxz.f();
    public int firstValue;
    public int secondValue;

    public IntPair() {
    }
}
