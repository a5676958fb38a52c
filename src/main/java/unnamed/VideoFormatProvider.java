/*
 * Builds the encoder MediaFormat by resolving capabilities, MIME type, hardware info and device
 * model, then choosing an image profile and a bitrate. The profile depends on how close the device
 * spec ratio is to the reference profile's ratio and on HDR, and the device model's preferFirst
 * flag picks between the HIGH and LOW variants. The bitrate depends on HDR alone.
 * MediaFormats.create combines these with the MIME type and the capabilities value under
 * LogTags.FORMAT_KEY.
 */
package unnamed;

import android.media.MediaFormat;

public final class VideoFormatProvider implements BindingFactory {
    private final Provider2 capabilitiesProvider;
    private final Provider2 mimeProvider;
    private final Provider2 hardwareInfoProvider;
    private final Provider2 deviceModelProvider;

    public VideoFormatProvider(final Provider2 capabilitiesProvider, final Provider2 mimeProvider, final Provider2 hardwareInfoProvider, final Provider2 deviceModelProvider) {
        this.capabilitiesProvider = capabilitiesProvider;
        this.mimeProvider = mimeProvider;
        this.hardwareInfoProvider = hardwareInfoProvider;
        this.deviceModelProvider = deviceModelProvider;
    }

    @Override
    public final Object get() {
        final Capabilities capabilities = (Capabilities)this.capabilitiesProvider.get();
        final String mimeType = (String)this.mimeProvider.get();
        final HardwareInfo hardwareInfo = (HardwareInfo)this.hardwareInfoProvider.get();
        final DeviceModel deviceModel = (DeviceModel)this.deviceModelProvider.get();
        Profiles.REFERENCE.getRatio();
        // A device ratio of 1.70 against a reference of 1.75 gives 0.05, which is not below the
        // threshold and takes the far branch.
        final double abs = Math.abs(hardwareInfo.device.getSpec().getRatio() - Profiles.REFERENCE.getRatio());
        final Encoding encoding = EncoderSettings.DEFAULT;
        final boolean hdr = capabilities.isHdr();
        ImageDescriptor primary;
        // preferFirst picks HIGH or LOW as primary and HIGH_ALT or LOW_ALT as alternate.
        if (deviceModel.preferFirst) {
            primary = Profiles.HIGH;
        }
        else {
            primary = Profiles.LOW;
        }
        ImageDescriptor alternate;
        if (deviceModel.preferFirst) {
            alternate = Profiles.HIGH_ALT;
        }
        else {
            alternate = Profiles.LOW_ALT;
        }
        // A device ratio close to the reference profile picks the reference or alternate profile
        ImageDescriptor selected;
        // The four outcomes are: near with HDR gives alternate, near without HDR gives REFERENCE,
        // far with HDR gives primary, and far without HDR gives STANDARD. The device model
        // therefore matters only when HDR is on.
        if (abs < 0.05) {
            if (hdr) {
                selected = alternate;
            }
            else {
                selected = Profiles.REFERENCE;
            }
        }
        else {
            // Primary is kept only with HDR; without it, STANDARD replaces it.
            selected = primary;
            if (!hdr) {
                selected = Profiles.STANDARD;
            }
        }
        // HDR selects 76,000,000; otherwise the bitrate is 19,000,000. isHdr is called again here.
        int bitrate;
        if (capabilities.isHdr()) {
            bitrate = 76000000;
        }
        else {
            bitrate = 19000000;
        }
        final MediaFormat format = MediaFormats.create(selected, bitrate, mimeType, capabilities.getValue(LogTags.FORMAT_KEY));
        // Throws with this message if MediaFormats.create returned null.
        Preconditions2.checkNotNull(format, "Cannot return null from a non-@Nullable @Provides method");
        return format;
    }
}
