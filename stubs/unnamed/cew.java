// Stand-in for the host's graph factory cew that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class cew implements Factory<Object> {

    public cew(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
