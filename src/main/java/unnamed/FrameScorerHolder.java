/*
 * Holds one ScorerFactory, created at class initialization and shared through FACTORY.
 */
package unnamed;

public final class FrameScorerHolder {
    public static final ScorerFactory FACTORY;

    static {
        FACTORY = new ScorerFactory();
    }
}
