// Stand-in for the host's graph factory jvk that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jvk implements Factory<Object> {

    public jvk(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
