// Stand-in for the host's graph factory jtq that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jtq implements Factory<Object> {

    public jtq(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
