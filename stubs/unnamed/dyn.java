// Stand-in for the host's graph factory dyn that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class dyn implements Factory<Object> {

    public dyn(MainComponent component) {
    }

    @Override
    public Object get() {
        return null;
    }
}
