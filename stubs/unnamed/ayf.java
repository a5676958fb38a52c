// Stand-in for the host's resource cache signature under its obfuscated name: the night-mode bits
// and the app-version key; b is the signature's version.
package unnamed;

public class ayf {
    public static final int b = 1;
    public final int nightMode;
    public final ald versionKey;

    public ayf(int nightMode, ald versionKey) {
        this.nightMode = nightMode;
        this.versionKey = versionKey;
    }
}
