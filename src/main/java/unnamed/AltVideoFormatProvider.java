/*
 * Builds the encoder MediaFormat by resolving capabilities, MIME type, hardware info and device
 * model, then choosing an image profile and a bitrate. The profile depends on two things: how
 * close the device spec ratio is to the reference profile's ratio, and whether capabilities report
 * HDR. The bitrate depends on HDR alone. MediaFormats.create receives the chosen profile, the
 * bitrate, the MIME type and the capabilities value under LogTags.FORMAT_KEY. VideoFormatProvider
 * ends up with the same profile in each of the four cases, but it reads preferFirst where this
 * code reads preferSecond.
 */
package unnamed;

import android.media.MediaFormat;

public final class AltVideoFormatProvider implements BindingFactory {
    private final Provider2 capabilitiesProvider;
    private final Provider2 mimeProvider;
    private final Provider2 hardwareInfoProvider;
    private final Provider2 deviceModelProvider;

    public AltVideoFormatProvider(final Provider2 capabilitiesProvider, final Provider2 mimeProvider, final Provider2 hardwareInfoProvider, final Provider2 deviceModelProvider) {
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
        // The distance between ratios decides "near". For example, a device ratio of 1.78 against
        // a reference of 1.75 gives 0.03, which counts as near.
        final double abs = Math.abs(hardwareInfo.device.getSpec().getRatio() - Profiles.REFERENCE.getRatio());
        final Encoding encoding = EncoderSettings.DEFAULT;
        final boolean hdr = capabilities.isHdr();
        ImageDescriptor primary;
        // preferSecond decides both the primary profile (HIGH_ALT or LOW_ALT) and the alternate
        // profile (plain HIGH or LOW).
        if (deviceModel.preferSecond) {
            primary = Profiles.HIGH_ALT;
        }
        else {
            primary = Profiles.LOW_ALT;
        }
        ImageDescriptor alternate;
        if (deviceModel.preferSecond) {
            alternate = Profiles.HIGH;
        }
        else {
            alternate = Profiles.LOW;
        }
        // A device ratio close to the reference profile picks the reference or primary profile
        ImageDescriptor selected;
        // The test is strict, so a distance of exactly 0.05 takes the far branch. The four
        // outcomes are: near with HDR gives primary, near without HDR gives REFERENCE, far with
        // HDR gives alternate, and far without HDR gives STANDARD. The device model therefore
        // matters only when HDR is on.
        if (abs < 0.05) {
            if (hdr) {
                selected = primary;
            }
            else {
                selected = Profiles.REFERENCE;
            }
        }
        else {
            if (hdr) {
                selected = alternate;
            }
            else {
                selected = Profiles.STANDARD;
            }
        }
        // HDR selects 76,000,000; otherwise the bitrate is 19,000,000. The choice is made by
        // calling isHdr again rather than reusing hdr.
        int bitrate;
        if (capabilities.isHdr()) {
            bitrate = 76000000;
        }
        else {
            bitrate = 19000000;
        }
        final MediaFormat format = MediaFormats.create(selected, bitrate, mimeType, capabilities.getValue(LogTags.FORMAT_KEY));
        // Throws with this message if MediaFormats.create returned null, so callers never receive
        // null.
        Preconditions2.checkNotNull(format, "Cannot return null from a non-@Nullable @Provides method");
        return format;
    }
}
