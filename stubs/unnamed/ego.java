// Stand-in for the host's graph factory ego that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class ego implements Factory<Object> {

    public ego(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
