// Stand-in for the host's graph factory dya that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class dya implements Factory<Object> {

    public dya(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
