// Stand-in for the host's graph factory jtt that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jtt implements Factory<Object> {

    public jtt(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
