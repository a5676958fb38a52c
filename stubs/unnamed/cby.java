// Stand-in for the host's graph factory cby that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class cby implements Factory<Object> {

    public cby(cbp factory) {
    }

    @Override
    public Object get() {
        return null;
    }
}
