// Stand-in for the host's graph factory ead that MainComponent creates through a(...): takes its
// providers; hands out nothing here.
package unnamed;

public final class ead implements Factory<Object> {

    public static ead a(
            pme setFactory,
            Provider2 provider,
            Provider2 provider2,
            Provider2 provider3,
            Provider2 provider4) {
        return new ead();
    }

    @Override
    public Object get() {
        return null;
    }
}
