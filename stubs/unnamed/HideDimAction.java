// Stand-in for the host's end action of the review UI's fade-out: the faded view is hidden.
package unnamed;

import android.view.View;

public class HideDimAction implements Runnable {
    private final PreviewLayoutHelper helper;

    public HideDimAction(PreviewLayoutHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.topOverlay.setVisibility(View.INVISIBLE);
    }
}
