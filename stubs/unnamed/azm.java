// Stand-in for the host's graph factory azm that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class azm implements Factory<Object> {

    public azm(Provider2 provider, Provider2 provider2, bbe factory) {
    }

    @Override
    public Object get() {
        return null;
    }
}
