// Stand-in for the host's graph factory bpd that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class bpd implements Factory<Object> {

    public bpd(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
