// Stand-in for the host's graph factory jtd that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jtd implements Factory<Object> {

    public jtd(
            Provider2 provider,
            Provider2 provider2,
            Provider2 provider3,
            Provider2 provider4,
            Provider2 provider5) {
    }

    @Override
    public Object get() {
        return null;
    }
}
