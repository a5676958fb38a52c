// Stand-in for the host's graph factory kee that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class kee implements Factory<Object> {

    public kee(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
