// Stand-in for the host's graph factory iyc that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class iyc implements Factory<Object> {

    public iyc(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
