// Stand-in for the host's graph factory dzp that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class dzp implements Factory<Object> {

    public dzp(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
