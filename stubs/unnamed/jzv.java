// Stand-in for the host's graph factory jzv that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jzv implements Factory<Object> {

    public jzv(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
