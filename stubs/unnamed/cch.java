// Stand-in for the host's graph factory cch that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class cch implements Factory<Object> {

    public cch(
            Provider2 provider,
            Provider2 provider2,
            Provider2 provider3,
            cdm factory) {
    }

    @Override
    public Object get() {
        return null;
    }
}
