// Stand-in for the host's graph factory jbv that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jbv implements Factory<Object> {

    public jbv(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
