// Stand-in for the host's graph factory cds that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class cds implements Factory<Object> {

    public cds(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
