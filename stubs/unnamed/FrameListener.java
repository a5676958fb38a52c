// Stand-in for the host's listener of per-frame capture metadata.
package unnamed;

public interface FrameListener {
    void onFrameInfoChanged();

    void onFrameInfoAdded(FrameInfo frameInfo);
}
