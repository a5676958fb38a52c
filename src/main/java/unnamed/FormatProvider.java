/*
 * Builds a MediaFormat from an injected image descriptor, the MIME type and the capabilities value
 * under LogTags.FORMAT_KEY. Unlike VideoFormatProvider, no profile or bitrate is chosen here.
 */
package unnamed;

import android.media.MediaFormat;

public final class FormatProvider implements BindingFactory {
    private final Provider2 capabilitiesProvider;
    private final Provider2 mimeProvider;
    private final Provider2 imageDescriptorProvider;

    public FormatProvider(final Provider2 capabilitiesProvider, final Provider2 mimeProvider, final Provider2 imageDescriptorProvider) {
        this.capabilitiesProvider = capabilitiesProvider;
        this.mimeProvider = mimeProvider;
        this.imageDescriptorProvider = imageDescriptorProvider;
    }

    @Override
    public final MediaFormat get() {
        final Capabilities capabilities = (Capabilities)this.capabilitiesProvider.get();
        final String mimeType = (String)this.mimeProvider.get();
        // The bitrate is fixed at 12,000,000 whatever the capabilities report, HDR included.
        final MediaFormat format = MediaFormats.create((ImageDescriptor)this.imageDescriptorProvider.get(), 12000000, mimeType, capabilities.getValue(LogTags.FORMAT_KEY));
        // Fails with this message instead of returning null.
        Preconditions2.checkNotNull(format, "Cannot return null from a non-@Nullable @Provides method");
        return format;
    }
}
