/*
 * State for the revealed share handle. Entering it wires the share button to RevealClickListener
 * and may queue the handle hint. It also resets the button's transition drawable, hides the three
 * target buttons and slides the bottom overlay up by itemSpacing, and the timeout starts only when
 * that slide ends. The timeout posts owner.timeoutRunnable on the owner's handler after
 * quick_share_timeout_duration milliseconds. rescheduleTimeout and onStop both remove any pending
 * post. Activity in this state extends the timeout and ends the reporter session, and hiding
 * dismisses and resets the owner.
 */
package unnamed;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageButton;

class RevealedState implements ShareStateHandler {
    final UiStatechart owner;

    public RevealedState(UiStatechart owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isShowingTargets() {
        return false;
    }

    @Override
    public final void onHidden() {
        this.owner.dismiss();
        this.owner.reset();
    }

    @Override
    public final void setPendingItem(ResolveInfo pendingItem) {
    }

    @Override
    public void onOpen() {
        UiStatechart owner = this.owner;
        // Unlike HiddenState.onOpen, no begin happens here. recordLaunchMethod (code 3, stored as
        // 2) and recordTiming both check started, so a session must already be open.
        owner.currentItem = owner.thumbnailSource.getItem();
        this.owner.reporter.recordLaunchMethod(3);
        // recordTiming checks that LAUNCH_SHARE_PANEL has not been stamped yet this session. begin
        // clears the stamps between sessions.
        this.owner.reporter.recordTiming(ShareTiming.LAUNCH_SHARE_PANEL);
    }

    @Override
    public final void onActivity() {
        Logger3.debug(UiStatechart.TAG, "UiStatechart.HandleRevealed.revealHandle: extend timeout");
        // The timeout is pushed back first, then the session is ended. endSession checks started
        // and leaves it false.
        rescheduleTimeout();
        this.owner.reporter.endSession();
        this.owner.revealHandle();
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
        PreviewLayoutHelper previewLayoutHelper = this.owner.uiHelper;
        previewLayoutHelper.shareButton.setOnClickListener(new RevealClickListener(this));
        PreviewLayoutHelper previewLayoutHelper2 = this.owner.uiHelper;
        ReviewTooltipController reviewController = previewLayoutHelper2.reviewController;
        View view = previewLayoutHelper2.shareButton;
        // The hint listener is added only when HANDLE_HINT_SHOWN is false and the controller has
        // not displayed the hint yet.
        if (!((Boolean) reviewController.settings.get(SettingKeys.HANDLE_HINT_SHOWN)) && !reviewController.hintDisplayed) {
            view.addOnLayoutChangeListener(new HintLayoutListener(reviewController, view));
        }
        TransitionDrawable transitionDrawable = (TransitionDrawable) this.owner.uiHelper.shareButton.getDrawable();
        this.owner.uiHelper.shareButton.setContentDescription(this.owner.uiHelper.context.getString(R.string.quick_share_hide_btn_description));
        // resetTransition shows the drawable's first layer again, so every entry starts from the
        // same image.
        transitionDrawable.resetTransition();
        ImageButton[] shareButtons = this.owner.uiHelper.shareButtons;
        for (int i = 0; i < 3; i++) {
            // 4 is View.INVISIBLE: the target buttons keep their layout space but are not drawn.
            shareButtons[i].setVisibility(4);
        }
        PreviewLayoutHelper previewLayoutHelper3 = this.owner.uiHelper;
        // Cancelling stops any running overlay animation, such as HiddenState's hide. A cancelled
        // ViewPropertyAnimator does not run its end action, so that action cannot hide the overlay
        // after it is shown here.
        previewLayoutHelper3.bottomOverlay.animate().cancel();
        // Example: bottomMargin 200 and thumbnailRadius 40 give a start offset of 160. With
        // itemSpacing 24 the overlay slides up to 136.
        int startY = previewLayoutHelper3.bottomMargin - previewLayoutHelper3.thumbnailRadius;
        int spacing = previewLayoutHelper3.itemSpacing;
        previewLayoutHelper3.bottomOverlay.setTranslationY((float) startY);
        previewLayoutHelper3.bottomOverlay.setAlpha(1.0f);
        previewLayoutHelper3.bottomOverlay.setVisibility(0);
        previewLayoutHelper3.bottomOverlay
                .animate()
                .translationY((float) (startY - spacing))
                .setDuration((long) previewLayoutHelper3.animDuration)
                .withEndAction(this::rescheduleTimeout)
                .start();
        this.owner.uiCallbacks.onExit();
    }

    @Override
    public final void onStop() {
        Logger3.debug(UiStatechart.TAG);
        UiStatechart owner = this.owner;
        // Leaving the state drops the pending timeout, so it cannot fire once another state is
        // active.
        owner.handler.removeCallbacks(owner.timeoutRunnable);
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
    public void onClosing() {
    }

    @Override
    public final void onClosed() {
    }

    @Override
    public final void onReset() {
    }

    public final void rescheduleTimeout() {
        UiStatechart owner = this.owner;
        // Removing before posting leaves exactly one pending post of the timeout runnable on this
        // handler.
        owner.handler.removeCallbacks(owner.timeoutRunnable);
        Logger3.debug(UiStatechart.TAG);
        UiStatechart owner2 = this.owner;
        // The integer resource is read on every call and used as a delay in milliseconds by
        // Handler.postDelayed.
        owner2.handler.postDelayed(owner2.timeoutRunnable, (long) owner2.resources.getInteger(R.integer.quick_share_timeout_duration));
    }
}
