// Stand-in for the host's graph factory efk that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class efk implements Factory<Object> {

    public efk(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
