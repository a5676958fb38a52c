// Stand-in for the host's graph factory jit that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jit implements Factory<Object> {

    public jit(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
