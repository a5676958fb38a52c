/*
 * Returns a Maybe holding the encoder only when the enabled Maybe is present; otherwise it returns
 * Absent without resolving the encoder provider.
 */
package unnamed;

public final class OptionalEncoderProvider implements BindingFactory {
    private final Provider2 encoderProvider;
    private final Provider2 enabledProvider;

    public OptionalEncoderProvider(final Provider2 encoderProvider, final Provider2 enabledProvider) {
        this.encoderProvider = encoderProvider;
        this.enabledProvider = enabledProvider;
    }

    @Override
    public final Object get() {
        final Provider2 encoderProvider = this.encoderProvider;
        Maybe result;
        if (((Maybe)this.enabledProvider.get()).isPresent()) {
            result = Maybe.of((Encoder)encoderProvider.get());
        }
        else {
            result = Absent.INSTANCE;
        }
        Preconditions2.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
