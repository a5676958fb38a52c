// Stand-in for the host's graph factory jtw that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jtw implements Factory<Object> {

    public jtw(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
