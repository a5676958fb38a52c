// Stand-in for the host's frame scorer factory.
package unnamed;

public class ScorerFactory {
}
