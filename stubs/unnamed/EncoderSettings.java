// Stand-in for the host's encoder settings holder (also written FormatSettings).
package unnamed;

public final class EncoderSettings {

    public static final Encoding DEFAULT = new Encoding();

    private EncoderSettings() {}
}
