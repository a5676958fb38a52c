// Stand-in for the host's graph factory fkr that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class fkr implements Factory<Object> {

    public fkr(fkn factory, Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
