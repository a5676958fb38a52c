// Stand-in for the host's graph factory fhp that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class fhp implements Factory<Object> {

    public fhp(boh factory) {
    }

    @Override
    public Object get() {
        return null;
    }
}
