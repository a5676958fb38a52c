// Stand-in for the host's retained holder of a lens fragment's target.
package unnamed;

public class FragmentHolder {
    public Object target;
}
