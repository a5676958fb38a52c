/*
 * Creates a WindowManagerHolder around the activity Context obtained by casting the provider to
 * ActivityContextFactory.
 */
package unnamed;

public final class WindowManagerHolderFactory implements Factory {

    private final Provider2 provider;

    public WindowManagerHolderFactory(final Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new WindowManagerHolder(((ActivityContextFactory) provider).get());
    }
}
