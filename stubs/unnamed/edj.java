// Stand-in for the host's graph factory edj that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class edj implements Factory<Object> {

    public edj(Provider2 provider, Provider2 provider2, Provider2 provider3) {
    }

    @Override
    public Object get() {
        return null;
    }
}
