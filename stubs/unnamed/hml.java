// Stand-in for the host's graph factory hml that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class hml implements Factory<Object> {

    public hml(
            Provider2 provider,
            Provider2 provider2,
            jua factory,
            Provider2 provider3,
            Provider2 provider4) {
    }

    @Override
    public Object get() {
        return null;
    }
}
