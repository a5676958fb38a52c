// Stand-in for the host's store of frame quality scores.
package unnamed;

public interface ImageSettings {
    boolean isAvailable();
}
