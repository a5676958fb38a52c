// Stand-in for the XMP library's factory, with the host's helper that adds device metadata.
package unnamed;

public final class XmpMetaFactory {
    private XmpMetaFactory() {}

    public static XmpMeta create() {
        return new XmpMeta();
    }

    public static void addDeviceMetadata(XmpMeta meta, String deviceId) {
    }
}
