// Stand-in for the host's provider of the viewfinder state: returns the one it was given.
package unnamed;

public class ViewfinderStateProvider implements Factory<ViewfinderState> {
    private final ViewfinderState viewfinderState;

    public ViewfinderStateProvider(ViewfinderState viewfinderState) {
        this.viewfinderState = viewfinderState;
    }

    @Override
    public ViewfinderState get() {
        return viewfinderState;
    }
}
