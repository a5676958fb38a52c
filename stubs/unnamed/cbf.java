// Stand-in for the host's graph factory cbf that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class cbf implements Factory<Object> {

    public cbf(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
