// Stand-in for the host's graph factory bdn that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class bdn implements Factory<Object> {

    public bdn(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
