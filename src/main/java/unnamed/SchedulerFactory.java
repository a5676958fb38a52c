/*
 * Returns the provider's value cast to TaskSource, failing with ClassCastException for another
 * type and through the non-null check for null.
 */
package unnamed;

public final class SchedulerFactory implements Factory {

    private final Provider2 provider;

    public SchedulerFactory(final Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        TaskSource taskScheduler = (TaskSource) provider.get();
        Preconditions2.checkNotNull(taskScheduler, "Cannot return null from a non-@Nullable @Provides method");
        return taskScheduler;
    }
}
