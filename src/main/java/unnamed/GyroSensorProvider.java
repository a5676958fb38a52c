package unnamed;

/**
 * Has no dependencies. Each get() returns the result of SettableFuture.create().
 */
public final class GyroSensorProvider implements BindingFactory {
    @Override
    public final Object get() {
        final SettableFuture result = SettableFuture.create();
        Preconditions2.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
