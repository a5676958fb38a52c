/*
 * State for the open share panel with its targets shown. isShowingTargets returns true here, and
 * setPendingItem stores the chosen target on the owner. Entering enables the target buttons that
 * OpeningState bound and resets the view to portrait for the current item. It then fades the
 * content in, shows the tooltip at once or after the review UI appears, and finally calls onHide
 * on the owner's UI callbacks.
 */
package unnamed;

import android.content.pm.ResolveInfo;
import android.widget.ImageButton;

class ShowingState implements ShareStateHandler {
    final UiStatechart owner;

    public ShowingState(UiStatechart owner) {
        this.owner = owner;
    }

    @Override
    public boolean isShowingTargets() {
        return true;
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public void setPendingItem(ResolveInfo pendingItem) {
        this.owner.pendingTarget = pendingItem;
    }

    @Override
    public final void onOpen() {
    }

    @Override
    public final void onActivity() {
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public void onOpened() {
    }

    @Override
    public final void onStart() {
        Logger3.debug(UiStatechart.TAG);
        ImageButton[] shareButtons = this.owner.uiHelper.shareButtons;
        for (int i = 0; i < 3; i++) {
            ImageButton imageButton = shareButtons[i];
            // Only slots tagged with a share target by OpeningState get their color filter cleared
            // and are enabled. Untagged slots keep whatever state they had.
            if (imageButton.getTag(R.id.share_target) != null) {
                imageButton.setColorFilter(null);
                imageButton.setEnabled(true);
            }
        }
        PreviewLayoutHelper previewLayoutHelper = this.owner.uiHelper;
        CaptureItem item = this.owner.currentItem;
        // currentItem must already be set by an earlier onOpen.
        nzd.a(item);
        previewLayoutHelper.resetViewToPortrait(item, this.owner.thumbnailSource);
        this.owner.uiHelper.fadeInContent();
        PreviewLayoutHelper previewLayoutHelper2 = this.owner.uiHelper;
        Runnable showRunnable = new DelayedShowRunnable(this);
        // If both the share button and the first target button are already visible, the tooltip
        // shows immediately. Otherwise the runnable is handed to showReviewUi.
        if (PreviewLayoutHelper.isViewVisible(previewLayoutHelper2.shareButton) && PreviewLayoutHelper.isViewVisible(previewLayoutHelper2.shareButtons[0])) {
            showRunnable.run();
        } else {
            previewLayoutHelper2.showReviewUi(showRunnable);
        }
        this.owner.uiCallbacks.onHide();
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public final void onClosing() {
    }

    @Override
    public final void onClosed() {
    }

    @Override
    public final void onReset() {
    }
}
