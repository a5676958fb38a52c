// Stand-in for the host's graph factory jwr that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jwr implements Factory<Object> {

    public jwr(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
