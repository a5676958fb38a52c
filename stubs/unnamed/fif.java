// Stand-in for the host's graph factory fif that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class fif implements Factory<Object> {

    public fif(fib factory, Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
