// Stand-in for the host's enum number check that message descriptions carry.
package unnamed;

public interface ValueValidator {
    boolean accepts(int value);
}
