// Stand-in for the host's factory of the CameraResolutionSelector: returns the one it was given.
package unnamed;

public class CameraResolutionSelectorFactory implements Provider2 {
    private final CameraResolutionSelector instance;

    public CameraResolutionSelectorFactory(CameraResolutionSelector instance) {
        this.instance = instance;
    }

    @Override
    public CameraResolutionSelector get() {
        return instance;
    }
}
