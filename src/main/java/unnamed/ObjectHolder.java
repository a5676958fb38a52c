package unnamed;

/**
 * Holds a single reference.
 */
public class ObjectHolder {
  /**
   * Set once at construction and never reassigned.
   */
  public final HeldObject target;

  public ObjectHolder(HeldObject target) {
    this.target = target;
  }
}
