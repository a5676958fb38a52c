// Stand-in for the host's graph factory iyb that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class iyb implements Factory<Object> {

    public iyb(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
