// Stand-in for the host's graph factory iuz that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class iuz implements Factory<Object> {

    public iuz(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
