// Stand-in for the host's graph factory cbm that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class cbm implements Factory<Object> {

    public cbm(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
