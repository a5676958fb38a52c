// Stand-in for the host's delegating provider: made empty, given its source later.
package unnamed;

public final class plv<T> implements Factory<T> {

    private Provider2<T> delegate;

    public static <T> void a(Provider2<T> delegateFactory, Provider2<T> delegate) {
        plv<T> factory = (plv<T>) delegateFactory;
        if (factory.delegate != null) {
            throw new IllegalStateException();
        }
        factory.delegate = Preconditions2.checkNotNull(delegate);
    }

    @Override
    public T get() {
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.get();
    }
}
