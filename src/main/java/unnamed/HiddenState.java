/*
 * State handler for a hidden share panel. Entering it (onStart) slides the bottom overlay down and
 * fades the content and the top overlay, and each view is hidden by its animation's end action. It
 * then drops the current item, ends any open reporter session and calls onEnter on the owner's UI
 * callbacks. While hidden, onOpen takes the thumbnail's item and begins a new reporter session,
 * and onActivity reveals the handle; the other callbacks do nothing.
 */
package unnamed;

import android.content.pm.ResolveInfo;

class HiddenState implements ShareStateHandler {
    final UiStatechart owner;

    public HiddenState(UiStatechart owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isShowingTargets() {
        return false;
    }

    @Override
    public void onHidden() {
    }

    @Override
    public final void setPendingItem(ResolveInfo pendingItem) {
    }

    @Override
    public void onOpen() {
        UiStatechart owner = this.owner;
        // The item is captured here because OpeningState, which runs later, reads currentItem and
        // expects it to be non-null.
        owner.currentItem = owner.thumbnailSource.getItem();
        // begin must come before the two record calls: recordTiming and recordLaunchMethod both
        // check started, which begin sets to true. The launch method code 4 is stored as 3.
        this.owner.reporter.begin();
        this.owner.reporter.recordTiming(ShareTiming.LAUNCH_SHARE_PANEL);
        this.owner.reporter.recordLaunchMethod(4);
    }

    @Override
    public void onActivity() {
        this.owner.revealHandle();
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onOpened() {
    }

    @Override
    public final void onStart() {
        Logger3.debug(UiStatechart.TAG);
        PreviewLayoutHelper previewLayoutHelper = this.owner.uiHelper;
        previewLayoutHelper.reviewController.hintSubscription.close();
        // The overlay moves to bottomMargin - thumbnailRadius while fading to 0. This is the same
        // rest offset that RevealedState starts its slide-up from. The end action runs only if the
        // animation finishes.
        previewLayoutHelper.bottomOverlay.animate()
                .translationY((float) (previewLayoutHelper.bottomMargin - previewLayoutHelper.thumbnailRadius))
                .alpha(0.0f)
                .setDuration((long) previewLayoutHelper.animDuration)
                .withEndAction(new HideOverlayAction(previewLayoutHelper))
                .start();
        PreviewLayoutHelper previewLayoutHelper2 = this.owner.uiHelper;
        previewLayoutHelper2.contentView.animate()
                .alpha(0.0f)
                .withEndAction(new HideBackgroundAction(previewLayoutHelper2))
                .setDuration((long) previewLayoutHelper2.animDuration)
                .start();
        PreviewLayoutHelper previewLayoutHelper3 = this.owner.uiHelper;
        previewLayoutHelper3.topOverlay.animate()
                .alpha(0.0f)
                .setDuration((long) previewLayoutHelper3.animDuration)
                .withEndAction(new HideDimAction(previewLayoutHelper3))
                .start();
        // endSession is called only when a session is open, because it checks started and sets it
        // back to false at the end.
        this.owner.currentItem = null;
        ShareReporter shareReporter = this.owner.reporter;
        if (shareReporter.started) {
            shareReporter.endSession();
        }
        this.owner.uiCallbacks.onEnter();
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
    public final void onResume() {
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
