// Stand-in for the host's graph factory hte that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class hte implements Factory<Object> {

    public hte(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
