// Stand-in for the host's graph factory jug that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jug implements Factory<Object> {

    public jug(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
