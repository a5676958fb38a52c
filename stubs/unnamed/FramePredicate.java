// Stand-in for the host's test of a frame.
package unnamed;

public interface FramePredicate {

    boolean test(Frame frame);
}
