/*
 * Creates a new SystemServiceLookup on each get call, using the Context from get after casting the
 * provider to ApplicationContextFactory.
 */
package unnamed;

public final class SystemServiceLookupFactory implements Factory {

    private final Provider2 provider;

    public SystemServiceLookupFactory(final Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new SystemServiceLookup(((ApplicationContextFactory) provider).get());
    }
}
