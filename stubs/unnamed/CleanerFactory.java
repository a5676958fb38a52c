// Stand-in for the host's cleaner feature factory in the metrics graph: takes its providers; hands out nothing here.
package unnamed;

public final class CleanerFactory implements Factory<Object> {

    public CleanerFactory(Provider2 idProvider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
