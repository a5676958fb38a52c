// Stand-in for the host's graph factory dyp that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class dyp implements Factory<Object> {

    public dyp(MainComponent component) {
    }

    @Override
    public Object get() {
        return null;
    }
}
