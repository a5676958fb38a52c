// Stand-in for the host's graph factory bzt that MainComponent creates through a(...): takes its
// providers; hands out nothing here.
package unnamed;

public final class bzt implements Factory<Object> {

    public static bzt a(Provider2 provider) {
        return new bzt();
    }

    @Override
    public Object get() {
        return null;
    }
}
