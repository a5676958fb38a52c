// Stand-in for the host's graph factory jtu that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jtu implements Factory<Object> {

    public jtu(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
