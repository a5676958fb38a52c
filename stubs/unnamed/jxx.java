// Stand-in for the host's graph factory jxx that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jxx implements Factory<Object> {

    public jxx(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
