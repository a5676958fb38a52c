// Stand-in for the host's graph factory fgr that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class fgr implements Factory<Object> {

    public fgr(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
