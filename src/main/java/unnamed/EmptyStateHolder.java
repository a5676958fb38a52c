/*
 * Holds one shared instance that carries no state; the private constructor keeps INSTANCE the only
 * instance.
 */
package unnamed;

final class EmptyStateHolder
{
  static final EmptyStateHolder INSTANCE = new EmptyStateHolder();

  private EmptyStateHolder() {}
}
