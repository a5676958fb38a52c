// Stand-in for the host's graph factory jwz that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jwz implements Factory<Object> {

    public jwz(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
