// Stand-in for the host's graph factory daw that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class daw implements Factory<Object> {

    public daw(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
