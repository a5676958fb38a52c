// Stand-in for the host's graph factory etq that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class etq implements Factory<Object> {

    public etq(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
