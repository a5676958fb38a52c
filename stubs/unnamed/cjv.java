// Stand-in for the host's graph factory cjv that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class cjv implements Factory<Object> {

    public cjv(etq factory) {
    }

    @Override
    public Object get() {
        return null;
    }
}
