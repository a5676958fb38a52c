// Stand-in for the host's metric file store factory in the metrics graph: takes its providers; hands out nothing here.
package unnamed;

public final class FileStoreFactory implements Factory<Object> {

    public FileStoreFactory(Provider2 dirProvider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
