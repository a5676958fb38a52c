// Stand-in for the host's graph factory eem that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class eem implements Factory<Object> {

    public eem(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
