// Stand-in for the host's graph factory idr that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class idr implements Factory<Object> {

    public idr(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
