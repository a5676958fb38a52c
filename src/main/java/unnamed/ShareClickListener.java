/*
 * Click handler set on the share button by OpeningState. A tap logs under the statechart tag and
 * dismisses the owner's share UI instead of sharing.
 */
package unnamed;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    private final OpeningState state;

    public ShareClickListener(OpeningState state) {
        this.state = state;
    }

    @Override
    public final void onClick(View view) {
        OpeningState openingState = this.state;
        Logger3.debug(UiStatechart.TAG);
        openingState.owner.dismiss();
    }
}
