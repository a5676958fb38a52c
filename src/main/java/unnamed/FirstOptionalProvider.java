package unnamed;

public final class FirstOptionalProvider implements BindingFactory {
    private final Provider2 provider;

    public FirstOptionalProvider(final Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public final Maybe get() {
        // Flattens a Maybe of a Maybe. A present outer value yields the inner Maybe unchanged,
        // which may itself be empty. An absent outer value yields Absent.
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
