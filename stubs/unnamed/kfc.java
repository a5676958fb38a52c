// Stand-in for the host's graph factory kfc that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class kfc implements Factory<Object> {

    public kfc(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
