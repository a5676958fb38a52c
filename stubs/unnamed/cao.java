// Stand-in for the host's graph factory cao that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class cao implements Factory<Object> {

    public cao(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
