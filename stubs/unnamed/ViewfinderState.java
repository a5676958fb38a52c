// Stand-in for the host's viewfinder state of a capture session.
package unnamed;

public class ViewfinderState {
}
