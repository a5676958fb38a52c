/*
 * Wraps one Target reference fixed at construction.
 */
package unnamed;

/**
 * Holds a Target.
 */
public final class TargetHolder {
  public final Target target;

  public TargetHolder(Target target) {
    this.target = target;
  }
}
