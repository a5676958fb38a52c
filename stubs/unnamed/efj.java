// Stand-in for the host's graph factory efj that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class efj implements Factory<Object> {

    public efj(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
