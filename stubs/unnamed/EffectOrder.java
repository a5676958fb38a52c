// Stand-in for the host's order of recording effects: by each effect's place.
package unnamed;

import java.util.Comparator;

public final class EffectOrder {
    public static final Comparator<Effect> COMPARATOR = Comparator.comparingInt(Effect::order);

    private EffectOrder() {}
}
