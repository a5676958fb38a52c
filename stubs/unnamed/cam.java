// Stand-in for the host's graph factory cam that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class cam implements Factory<Object> {

    public cam(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
