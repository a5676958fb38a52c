// Stand-in for the host's graph factory dyo that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class dyo implements Factory<Object> {

    public dyo(MainComponent component) {
    }

    @Override
    public Object get() {
        return null;
    }
}
