// Stand-in for the host's memory metric factory in the metrics graph: takes its providers; hands out nothing here.
package unnamed;

public final class MemoryFactory implements Factory<Object> {

    public MemoryFactory(Provider2 memorySourceProvider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
