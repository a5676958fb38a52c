// Stand-in for the host's click listener of a share target button: the tapped target becomes the
// current state's pending item.
package unnamed;

import android.content.pm.ResolveInfo;
import android.view.View;

public class ShareTargetClickListener implements View.OnClickListener {
    private final UiStatechart owner;

    public ShareTargetClickListener(UiStatechart owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.state.setPendingItem((ResolveInfo) view.getTag(R.id.share_target));
    }
}
