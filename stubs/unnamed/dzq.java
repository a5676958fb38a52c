// Stand-in for the host's graph factory dzq that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class dzq implements Factory<Object> {

    public dzq(plz mapFactory, Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
