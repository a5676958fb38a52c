package unnamed;

public final class SecondOptionalProvider implements BindingFactory {
    private final Provider2 provider;

    public SecondOptionalProvider(final Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public final Maybe get() {
        // Same flattening: the inner Maybe is passed through unchanged when the outer is present,
        // otherwise Absent is returned.
        final Maybe maybe = (Maybe)this.provider.get();
        Maybe result;
        if (maybe.isPresent()) {
            result = (Maybe)maybe.value();
        }
        else {
            result = Absent.INSTANCE;
        }
        Preconditions2.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
