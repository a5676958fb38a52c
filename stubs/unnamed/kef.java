// Stand-in for the host's graph factory kef that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class kef implements Factory<Object> {

    public kef(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
