// Stand-in for the host's layout listener that shows the share handle's hint once the handle is
// laid out: it marks the hint displayed and stops listening.
package unnamed;

import android.view.View;

public class HintLayoutListener implements View.OnLayoutChangeListener {
    private final ReviewTooltipController controller;
    private final View view;

    public HintLayoutListener(ReviewTooltipController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        controller.hintDisplayed = true;
        view.removeOnLayoutChangeListener(this);
    }
}
