/*
 * Builds an RgbProcessor on each get() from seven providers: the EXIF builder, request factory,
 * logger, capabilities, encoder, and the input and output MediaFormats. Each provider is read once
 * per call and cast to its expected type, so a wrong type only fails here.
 */
package unnamed;

import android.media.MediaFormat;

public final class RgbProcessorFactory implements unnamed.Factory {
    private final unnamed.Provider2 builderProvider;
    private final unnamed.Provider2 requestFactoryProvider;
    private final unnamed.Provider2 loggerProvider;
    private final unnamed.Provider2 capabilitiesProvider;
    private final unnamed.Provider2 encoderProvider;
    private final unnamed.Provider2 inputFormatProvider;
    private final unnamed.Provider2 outputFormatProvider;

    public RgbProcessorFactory(final unnamed.Provider2 builderProvider,
            final unnamed.Provider2 requestFactoryProvider,
            final unnamed.Provider2 loggerProvider,
            final unnamed.Provider2 capabilitiesProvider,
            final unnamed.Provider2 encoderProvider,
            final unnamed.Provider2 inputFormatProvider,
            final unnamed.Provider2 outputFormatProvider) {
        this.builderProvider = builderProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.loggerProvider = loggerProvider;
        this.capabilitiesProvider = capabilitiesProvider;
        this.encoderProvider = encoderProvider;
        this.inputFormatProvider = inputFormatProvider;
        this.outputFormatProvider = outputFormatProvider;
    }

    @Override
    public final Object get() {
        final GcamExifBuilder exifBuilder = ((GcamExifBuilder) (this.builderProvider.get()));
        final RgbRequestFactory requestFactory = ((RgbRequestFactory) (requestFactoryProvider.get()));
        // The logger provider is cast to LoggerProvider and asked directly, so it must be that
        // type or get() throws a ClassCastException.
        final Logger logger = ((LoggerProvider) (loggerProvider)).get();
        final Capabilities settings = ((Capabilities) (capabilitiesProvider.get()));
        final RgbEncoder encoder = ((RgbEncoder) (encoderProvider.get()));
        // Input and output formats are both MediaFormat, so swapping the two providers would still
        // compile and run; this order must match the RgbProcessor constructor.
        final MediaFormat inputFormat = ((MediaFormat) (inputFormatProvider.get()));
        final MediaFormat outputFormat = ((MediaFormat) (outputFormatProvider.get()));
        return new RgbProcessor(exifBuilder, requestFactory, logger,
                settings, encoder, inputFormat, outputFormat);
    }
}
