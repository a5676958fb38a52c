/*
 * Builds a FastMomentsHdrImpl on each get() by reading the logger, Gcam, executor and options from
 * the four stored providers once per call and passing them to the constructor in that order. The
 * constructor only stores the providers, so a provider that yields the wrong type fails with a
 * ClassCastException when get() runs.
 */
package unnamed;

import com.google.android.apps.camera.moments.FastMomentsHdrImpl;
import com.google.googlex.gcam.Gcam;

import java.util.concurrent.Executor;

public final class FastMomentsHdrImplFactory implements unnamed.Factory {
    private final unnamed.Provider2 bridgeProvider;
    private final unnamed.Provider2 gcamProvider;
    private final unnamed.Provider2 executorProvider;
    private final unnamed.Provider2 optionsProvider;

    public FastMomentsHdrImplFactory(final unnamed.Provider2 bridgeProvider,
            final unnamed.Provider2 gcamProvider,
            final unnamed.Provider2 executorProvider,
            final unnamed.Provider2 optionsProvider) {
        this.bridgeProvider = bridgeProvider;
        this.gcamProvider = gcamProvider;
        this.executorProvider = executorProvider;
        this.optionsProvider = optionsProvider;
    }

    @Override
    public final Object get() {
        // The logger provider is cast to LoggerProvider and its own get() is called, so the object
        // passed in must really be that type.
        final Logger bridgeProvider = ((LoggerProvider) (this.bridgeProvider)).get();
        final Gcam gcamProvider = ((Gcam) (this.gcamProvider.get()));
        final Executor executorProvider = ((Executor) (this.executorProvider.get()));
        final FastMomentsHdrOptions options = ((FastMomentsHdrOptions) (this.optionsProvider.get()));
        return new FastMomentsHdrImpl(bridgeProvider, gcamProvider,
                executorProvider, options);
    }
}
