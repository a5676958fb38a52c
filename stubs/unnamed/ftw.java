// Stand-in for the host's graph factory ftw that MainComponent creates through a(...): takes its
// providers; hands out nothing here.
package unnamed;

public final class ftw implements Factory<Object> {

    public static ftw a(Provider2 provider) {
        return new ftw();
    }

    @Override
    public Object get() {
        return null;
    }
}
