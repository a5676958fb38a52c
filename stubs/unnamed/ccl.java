// Stand-in for the host's graph factory ccl that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class ccl implements Factory<Object> {

    public ccl(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
