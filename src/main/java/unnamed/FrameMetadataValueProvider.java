/*
 * Builds the value from another provider's field rather than from its get(). When that nza's a()
 * is true, its b() is wrapped in a new FrameMetadata and then in nza.b. Otherwise nyi.a is
 * returned, after a pmb.a check.
 */
package unnamed;

public final class FrameMetadataValueProvider implements plx {
    private final pmr valueProvider;

    public FrameMetadataValueProvider(pmr valueProvider) {
        this.valueProvider = valueProvider;
    }

    @Override
    public final Object get() {
        // valueProvider must be a ply, or this cast throws ClassCastException. Its field a is read
        // directly instead of through get().
        final nza value = (nza) ((ply) this.valueProvider).a;
        nza frameMetadata;
        if (value.a()) {
            frameMetadata = nza.b(new FrameMetadata((FrameMetadataSource) value.b()));
        } else {
            frameMetadata = nyi.a;
        }
        pmb.a(frameMetadata, "Cannot return null from a non-@Nullable @Provides method");
        return frameMetadata;
    }
}
