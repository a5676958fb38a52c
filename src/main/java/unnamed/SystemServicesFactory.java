/*
 * Builds a new SystemServices around the Context from get on the provider, which is cast to
 * ApplicationContextFactory.
 */
package unnamed;

public final class SystemServicesFactory implements Factory {

    private final Provider2 provider;

    public SystemServicesFactory(final Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new SystemServices(((ApplicationContextFactory) provider).get());
    }
}
