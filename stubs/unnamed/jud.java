// Stand-in for the host's graph factory jud that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jud implements Factory<Object> {

    public jud(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
