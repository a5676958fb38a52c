package unnamed;

import java.util.Map;

/**
 * A map together with a boolean flag.
 */
public final class ValueStore {
  public final Map values;
  public boolean dirty;

  /**
   * The given map itself is kept, not a copy; dirty starts false.
   */
  public ValueStore(Map values) {
    this.values = values;
  }
}
