// Stand-in for the host's delivery modes of a processed image.
package unnamed;

public enum DeliveryMode {
    NONE;

    public String getName() {
        return name();
    }
}
