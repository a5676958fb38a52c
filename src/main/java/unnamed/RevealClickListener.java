/*
 * Click handler for the share button while the handle is revealed. It opens the panel through the
 * owner and then records launch method code 2, stored as 1, on the reporter.
 */
package unnamed;

import android.view.View;

final class RevealClickListener implements View.OnClickListener {
    private final RevealedState state;

    public RevealClickListener(RevealedState state) {
        this.state = state;
    }

    @Override
    public final void onClick(View view) {
        this.state.owner.open();
        this.state.owner.reporter.recordLaunchMethod(2);
    }
}
