// Stand-in for the host's fragment controller of an activity: it records that its fragments were destroyed.
package unnamed;

public class FragmentManagerHost {
    public boolean destroyed;

    public void dispatchDestroy() {
        destroyed = true;
    }
}
