// Stand-in for the host's graph factory cbd that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class cbd implements Factory<Object> {

    public cbd(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
