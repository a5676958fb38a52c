// Stand-in for the host's graph factory iyj that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class iyj implements Factory<Object> {

    public iyj(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
