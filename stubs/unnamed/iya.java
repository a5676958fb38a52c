// Stand-in for the host's graph factory iya that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class iya implements Factory<Object> {

    public iya(ixn factory, Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
