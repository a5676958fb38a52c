package unnamed;

import java.util.function.Function;
import java.util.function.Predicate;

import java.util.Map;

/**
 * A {@link Predicate} that accepts an element only the first time its extracted key is seen,
 * recording seen keys in the given map.
 */
final class DistinctKeyPredicate implements Predicate {
  private final Map seen;
  private final Function keyExtractor;

  public DistinctKeyPredicate(Map seen, Function keyExtractor) {
    this.seen = seen;
    this.keyExtractor = keyExtractor;
  }

  /**
   * These forward to the Predicate default implementations.
   */
  public final Predicate and(Predicate predicate) {
    return Predicate.super.and(predicate);
  }

  public final Predicate negate() {
    return Predicate.super.negate();
  }

  public final Predicate or(Predicate predicate) {
    return Predicate.super.or(predicate);
  }

  @Override
  public final boolean test(Object obj) {
    String tag = SocialShareSettings.TAG;
    // putIfAbsent returns null only for an unseen key, since stored values are always TRUE. A
    // shared map keeps excluding keys across uses.
    return seen.putIfAbsent(keyExtractor.apply(obj), Boolean.TRUE) == null;
  }
}
