/*
 * Chooses an ImageSettings from the override provider when its nza's a() is true, and otherwise
 * from the fallback provider. The fallback is only queried in that second case. It wraps the
 * choice in a TimedSampler.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class FrameScoreHistoryProvider implements plx {
    private final pmr fallbackProvider;
    private final pmr overrideProvider;

    public FrameScoreHistoryProvider(
            pmr fallbackProvider,
            pmr overrideProvider) {
        this.fallbackProvider = fallbackProvider;
        this.overrideProvider = overrideProvider;
    }

    @Override
    public final Object get() {
        final pmr fallbackProvider = this.fallbackProvider;
        final nza override = (nza) overrideProvider.get();
        final ImageSettings imageSettings = (ImageSettings) (!override.a() ? fallbackProvider.get() : override.b());
        // 500 microseconds expressed in nanoseconds, which is 500,000.
        final long interval = TimeUnit.NANOSECONDS.convert(500L, TimeUnit.MICROSECONDS);
        final TimedSampler sampler = new TimedSampler(imageSettings, interval);
        pmb.a(sampler, "Cannot return null from a non-@Nullable @Provides method");
        return sampler;
    }
}
