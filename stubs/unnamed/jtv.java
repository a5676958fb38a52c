// Stand-in for the host's graph factory jtv that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jtv implements Factory<Object> {

    public jtv(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
