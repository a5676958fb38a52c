// Stand-in for the host's graph factory bcd that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class bcd implements Factory<Object> {

    public bcd(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
