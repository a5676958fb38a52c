// Stand-in for the host's graph factory fsn that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class fsn implements Factory<Object> {

    public fsn(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
