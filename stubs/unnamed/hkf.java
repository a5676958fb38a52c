// Stand-in for the host's graph factory hkf that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class hkf implements Factory<Object> {

    public hkf(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
