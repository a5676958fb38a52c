package unnamed;

/**
 * Stand-in for the host's Gallery key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class Gallery {
    public static final String galleryShortcutEnabled = "Gallery.galleryShortcutEnabled";
}
