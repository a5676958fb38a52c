// Stand-in for the host's container of a lens fragment.
package unnamed;

public class LensViewContainer {
    public LensViewFragment fragment;
}
