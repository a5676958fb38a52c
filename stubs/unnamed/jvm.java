// Stand-in for the host's graph factory jvm that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jvm implements Factory<Object> {

    public jvm(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
