// Stand-in for the host's graph factory dtl that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class dtl implements Factory<Object> {

    public dtl(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
