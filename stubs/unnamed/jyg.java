// Stand-in for the host's graph factory jyg that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jyg implements Factory<Object> {

    public jyg(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
