// Stand-in for the host's callback told when the quick-share tooltip is dismissed.
package unnamed;

public class TooltipDismissCallback {
    private final ReviewTooltipController controller;

    public TooltipDismissCallback(ReviewTooltipController controller) {
        this.controller = controller;
    }
}
