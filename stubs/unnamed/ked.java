// Stand-in for the host's graph factory ked that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class ked implements Factory<Object> {

    public ked(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
