// Stand-in for the host's graph factory eeb that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class eeb implements Factory<Object> {

    public eeb(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
