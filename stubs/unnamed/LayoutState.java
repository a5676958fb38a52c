// Stand-in for the host's current camera layout: the layout spec and the render spec drawn from it.
package unnamed;

public interface LayoutState {
    LayoutSpec layoutSpec();

    RenderSpec renderSpec();
}
