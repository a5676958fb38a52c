// Stand-in for the host's graph factory bwr that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class bwr implements Factory<Object> {

    public bwr(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
