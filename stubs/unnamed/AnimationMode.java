// Stand-in for the host's crop modes of the IMAX ease animation.
package unnamed;

public enum AnimationMode {
    UNCROPPED,
    CROPPED
}
