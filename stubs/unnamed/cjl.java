// Stand-in for the host's graph factory cjl that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class cjl implements Factory<Object> {

    public cjl(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
