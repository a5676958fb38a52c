// Stand-in for the host's graph factory juf that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class juf implements Factory<Object> {

    public juf(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
