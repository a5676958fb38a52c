// Stand-in for the host's graph factory bye that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class bye implements Factory<Object> {

    public bye(byd factory) {
    }

    @Override
    public Object get() {
        return null;
    }
}
