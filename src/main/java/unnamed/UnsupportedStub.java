/*
 * Stub whose abort method always throws a NullPointerException.
 */
package unnamed;

final class UnsupportedStub {
  public void abort() {
    throw new NullPointerException();
  }
}
