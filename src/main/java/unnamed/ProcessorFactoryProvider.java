/*
 * Exposes the ProcessorFactory singleton through a static method, which VideoEncoderProvider calls
 * directly. The instance get method throws a NullPointerException instead of returning.
 */
package unnamed;

public final class ProcessorFactoryProvider implements BindingFactory {
    public static ProcessorFactory provideProcessorFactory() {
        final ProcessorFactory instance = ProcessorFactory.INSTANCE;
        Preconditions2.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public final Object get() {
        throw null;
    }
}
