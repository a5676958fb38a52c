/*
 * Pairs a held value, passed up to ObjectHolder, with an immutable enabled flag.
 */
package unnamed;

public final class FlaggedEvent extends ObjectHolder {
    public final boolean enabled;

    public FlaggedEvent(HeldObject value, boolean enabled) {
        super(value);
        this.enabled = enabled;
    }
}
