// Stand-in for the host's tooltip layer of the camera UI.
package unnamed;

public interface TooltipLayer {
    void show(Tooltip tooltip);
}
