// Stand-in for the host's recording effect: whether it is on, its place in the order, and its
// binding to a processor.
package unnamed;

public interface Effect {
    boolean isEnabled();

    int order();

    Object bind(EffectsProcessor processor);
}
