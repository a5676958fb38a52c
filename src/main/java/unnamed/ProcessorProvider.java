/*
 * Factory that builds a new ImageProcessor2 on every get call, resolving eight of its nine
 * providers in constructor-argument order. The frame provider is handed over unresolved, so the
 * processor receives the provider itself. The time source and context providers are cast to
 * concrete provider classes, so other implementations fail with a ClassCastException.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Provides ImageProcessor2
 */
public final class ProcessorProvider implements Factory {
    private final Provider2 settingsProvider;
    private final Provider2 frameProvider;
    private final Provider2 configProvider;
    private final Provider2 timeSourceProvider;
    private final Provider2 loggerProvider;
    private final Provider2 executorProvider;
    private final Provider2 contextProvider;
    private final Provider2 optionsProvider;
    private final Provider2 imageSettingsProvider;

    public ProcessorProvider(Provider2 settingsProvider, Provider2 frameProvider, Provider2 configProvider, Provider2 timeSourceProvider, Provider2 loggerProvider, Provider2 executorProvider, Provider2 contextProvider, Provider2 optionsProvider, Provider2 imageSettingsProvider) {
        this.settingsProvider = settingsProvider;
        this.frameProvider = frameProvider;
        this.configProvider = configProvider;
        this.timeSourceProvider = timeSourceProvider;
        this.loggerProvider = loggerProvider;
        this.executorProvider = executorProvider;
        this.contextProvider = contextProvider;
        this.optionsProvider = optionsProvider;
        this.imageSettingsProvider = imageSettingsProvider;
    }

    @Override
    public final Object get() {
        Settings2 settings2 = (Settings2) settingsProvider.get();
        // The provider itself is passed on rather than a frame value.
        Provider2 provider2 = frameProvider;
        ProcessingConfig processingConfig = (ProcessingConfig) configProvider.get();
        TimeSource timeSource = ((TimeSourceProvider) timeSourceProvider).get();
        Capabilities capabilities = (Capabilities) loggerProvider.get();
        Executor executor = (Executor) executorProvider.get();
        Context context = ((ApplicationContextFactory) contextProvider).get();
        ProcessingOptions processingOptions = (ProcessingOptions) optionsProvider.get();
        ImageSettings imageSettings = (ImageSettings) imageSettingsProvider.get();

        // Nothing is cached here; each call yields a distinct processor.
        return new ImageProcessor2(settings2, provider2, processingConfig, timeSource, capabilities, executor, context, processingOptions, imageSettings);
    }
}
