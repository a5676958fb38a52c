package unnamed;

/**
 * Stand-in for the host's UsbOptions key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class UsbOptions {
    public static final String manualUsb = "UsbOptions.manualUsb";
}
