// Stand-in for the host's graph factory flf that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class flf implements Factory<Object> {

    public flf(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
