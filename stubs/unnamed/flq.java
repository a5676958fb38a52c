// Stand-in for the host's graph factory flq that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class flq implements Factory<Object> {

    public flq(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
