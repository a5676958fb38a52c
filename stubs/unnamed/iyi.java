// Stand-in for the host's graph factory iyi that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class iyi implements Factory<Object> {

    public iyi(
            Provider2 provider,
            Provider2 provider2,
            Provider2 provider3,
            Provider2 provider4) {
    }

    @Override
    public Object get() {
        return null;
    }
}
