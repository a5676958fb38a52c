// Stand-in for the host's graph factory edi that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class edi implements Factory<Object> {

    public edi(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
