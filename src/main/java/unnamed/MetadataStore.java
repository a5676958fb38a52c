package unnamed;

import java.util.Map;

/** A metadata map together with a boolean flag. */
public final class MetadataStore {
  public final Map values;
  public boolean dirty;

  /**
   * The given map itself is kept, not a copy; dirty starts false.
   */
  public MetadataStore(Map values) {
    this.values = values;
  }
}
