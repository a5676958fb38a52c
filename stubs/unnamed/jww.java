// Stand-in for the host's graph factory jww that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jww implements Factory<Object> {

    public jww(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
