// Stand-in for the host's camera UI controller: the layer that tooltips are shown on.
package unnamed;

public interface UiController {
    TooltipLayer tooltipLayer();
}
