// Stand-in for the host's graph factory bzr that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class bzr implements Factory<Object> {

    public bzr(bzq factory) {
    }

    @Override
    public Object get() {
        return null;
    }
}
