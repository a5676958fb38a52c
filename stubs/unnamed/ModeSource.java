// Stand-in for the host's source of the current frame-buffer mode.
package unnamed;

public interface ModeSource {
    int getMode();
}
