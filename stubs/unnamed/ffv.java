// Stand-in for the host's graph factory ffv that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class ffv implements Factory<Object> {

    public ffv(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
