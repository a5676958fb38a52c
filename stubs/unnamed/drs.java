// Stand-in for the host's graph factory drs that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class drs implements Factory<Object> {

    public drs(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
