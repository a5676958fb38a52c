// Stand-in for the host's encoder image profiles: the reference (16:9) size, the standard (4:3)
// size, and a high and low size with their alternates.
package unnamed;

public final class Profiles {

    public static final ImageDescriptor REFERENCE = new ImageDescriptor(1920, 1080);
    public static final ImageDescriptor STANDARD = new ImageDescriptor(1440, 1080);
    public static final ImageDescriptor HIGH = new ImageDescriptor(2048, 1536);
    public static final ImageDescriptor LOW = new ImageDescriptor(1024, 768);
    public static final ImageDescriptor HIGH_ALT = new ImageDescriptor(2560, 1440);
    public static final ImageDescriptor LOW_ALT = new ImageDescriptor(1280, 720);

    private Profiles() {}
}
