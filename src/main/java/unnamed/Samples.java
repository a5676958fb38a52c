package unnamed;

/**
 * Mutable holder of sample values.
 */
final class Samples {
  /**
   * Boxed Longs start as null, which is distinct from zero.
   */
  Long minValue;
  Long maxValue;
  Long count;
  Long sum;
  
  public Samples() {
      
  }
}
