// Stand-in for the host's graph factory bbk that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class bbk implements Factory<Object> {

    public bbk(azx factory) {
    }

    @Override
    public Object get() {
        return null;
    }
}
