// Stand-in for the host's graph factory jts that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jts implements Factory<Object> {

    public jts(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
