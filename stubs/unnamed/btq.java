// Stand-in for the host's graph factory btq that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class btq implements Factory<Object> {

    public btq(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
