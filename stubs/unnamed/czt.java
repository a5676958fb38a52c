// Stand-in for the host's graph factory czt that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class czt implements Factory<Object> {

    public czt(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
