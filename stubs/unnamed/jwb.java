// Stand-in for the host's graph factory jwb that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jwb implements Factory<Object> {

    public jwb(Provider2 provider, Provider2 provider2) {
    }

    @Override
    public Object get() {
        return null;
    }
}
