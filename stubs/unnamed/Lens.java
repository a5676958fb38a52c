// Stand-in for the host's lens a capture session may be built with.
package unnamed;

public class Lens {

    /** The size's width over its height. */
    public static Double aspectRatio(ImageDescriptor size) {
        return size.getRatio();
    }
}
