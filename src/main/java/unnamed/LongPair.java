package unnamed;

/**
 * Immutable pair of two long values, set once in the constructor.
 */
public final class LongPair {
  public final long first, second;

  public LongPair(long first, long second) {
    this.first = first;
    this.second = second;
  }
}
