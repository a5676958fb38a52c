// Stand-in for the host's graph factory ixc that MainComponent creates through a(...): takes its
// providers; hands out nothing here.
package unnamed;

public final class ixc implements Factory<Object> {

    public static ixc a(Provider2 provider) {
        return new ixc();
    }

    @Override
    public Object get() {
        return null;
    }
}
