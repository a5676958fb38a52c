// Stand-in for the host's graph factory fgt that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class fgt implements Factory<Object> {

    public fgt(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
