// Stand-in for the host's graph factory ehl that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class ehl implements Factory<Object> {

    public ehl(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
