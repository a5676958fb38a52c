// Stand-in for the host's graph factory jxa that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jxa implements Factory<Object> {

    public jxa(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
