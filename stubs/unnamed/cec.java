// Stand-in for the host's graph factory cec that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class cec implements Factory<Object> {

    public cec(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
