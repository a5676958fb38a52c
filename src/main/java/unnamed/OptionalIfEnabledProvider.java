package unnamed;

public final class OptionalIfEnabledProvider implements BindingFactory {
    private final Provider2 timeSourceProvider;
    private final Provider2 valueProvider;

    public OptionalIfEnabledProvider(final Provider2 timeSourceProvider, final Provider2 valueProvider) {
        this.timeSourceProvider = timeSourceProvider;
        this.valueProvider = valueProvider;
    }

    /**
     * Passes the value provider's Maybe through unchanged when the time source is enabled,
     * otherwise returns Absent. The value provider is not queried when disabled. This gate
     * uses isEnabled, not isActive.
     */
    @Override
    public final Maybe get() {
        final TimeSource timeSource = ((TimeSourceProvider)this.timeSourceProvider).get();
        final Provider2 valueProvider = this.valueProvider;
        Maybe result;
        if (timeSource.isEnabled()) {
            result = (Maybe)valueProvider.get();
        }
        else {
            result = Absent.INSTANCE;
        }
        Preconditions2.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
