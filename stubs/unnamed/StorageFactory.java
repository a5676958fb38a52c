// Stand-in for the host's config storage factory in the metrics graph: takes its providers; hands out nothing here.
package unnamed;

public final class StorageFactory implements Factory<Object> {

    public StorageFactory(Provider2 storageSourceProvider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
