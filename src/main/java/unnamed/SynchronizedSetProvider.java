/*
 * Each get call returns a new, empty HashSet wrapped by Collections.synchronizedSet, so separate
 * calls never share a set.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class SynchronizedSetProvider
extends Object
  implements Factory {
  @Override
  public final Object get() {
    Set set = Collections.synchronizedSet(new HashSet());
    Preconditions2.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
    return set;
  }
}
