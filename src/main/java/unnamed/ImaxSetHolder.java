/*
 * Holds one shared SynchronizedSetProvider instance in a static field.
 */
package unnamed;

public final class ImaxSetHolder {
  public static final SynchronizedSetProvider SYNCHRONIZED_SET = new SynchronizedSetProvider();
}
