// Stand-in for the host's provider of the frame-buffer mode source: returns the one it was given.
package unnamed;

public class ModeSourceProvider implements Factory<ModeSource> {
    private final ModeSource modeSource;

    public ModeSourceProvider(ModeSource modeSource) {
        this.modeSource = modeSource;
    }

    @Override
    public ModeSource get() {
        return modeSource;
    }
}
