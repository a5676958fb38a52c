// Stand-in for the host's graph factory jdb that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jdb implements Factory<Object> {

    public jdb(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
