// Stand-in for the host's graph factory icc that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class icc implements Factory<Object> {

    public icc(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
