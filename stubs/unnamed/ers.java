// Stand-in for the host's graph factory ers that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class ers implements Factory<Object> {

    public ers(
            Provider2 provider,
            Provider2 provider2,
            Provider2 provider3,
            Provider2 provider4,
            Provider2 provider5,
            Provider2 provider6) {
    }

    @Override
    public Object get() {
        return null;
    }
}
