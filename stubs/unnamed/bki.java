// Stand-in for the host's graph factory bki that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class bki implements Factory<Object> {

    public bki(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
