// Stand-in for the host's graph factory cbo that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class cbo implements Factory<Object> {

    public cbo(cbm factory, Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
