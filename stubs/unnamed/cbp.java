// Stand-in for the host's graph factory cbp that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class cbp implements Factory<Object> {

    public cbp(
            Provider2 provider,
            ccb factory,
            Provider2 provider2,
            Provider2 provider3) {
    }

    @Override
    public Object get() {
        return null;
    }
}
