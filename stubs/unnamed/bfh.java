// Stand-in for the host's graph factory bfh that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class bfh implements Factory<Object> {

    public bfh(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
