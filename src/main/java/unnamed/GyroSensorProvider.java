package unnamed;

/**
 * Has no dependencies. Each get() returns the result of SettableResult.create().
 */
public final class GyroSensorProvider implements BindingFactory {
    @Override
    public final Object get() {
        final SettableResult result = SettableResult.create();
        Preconditions2.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
