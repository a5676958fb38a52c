// Stand-in for the host's graph factory fit that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class fit implements Factory<Object> {

    public fit(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
