// Stand-in for the host's graph factory bxu that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class bxu implements Factory<Object> {

    public bxu(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
