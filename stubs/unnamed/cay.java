// Stand-in for the host's graph factory cay that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class cay implements Factory<Object> {

    public cay(bye factory, Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
