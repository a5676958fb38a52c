// Stand-in for the host's graph factory czs that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class czs implements Factory<Object> {

    public czs(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
