/*
 * Swaps the rounded thumbnail into the place of thumbnailView and back. onStop saves both views'
 * parents, child indexes, layout params and thumbnail's id into the PreviewLayoutHelper fields,
 * then removes both views. It then puts thumbnail, rotated to the UI orientation and carrying
 * thumbnailView's id, into thumbnailView's old slot. onStart reverses this and clears the saved
 * parents and params. onStart therefore restores only after an onStop; otherwise it only logs.
 */
package unnamed;

import android.animation.Animator;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;

import com.google.android.apps.camera.bottombar.RoundedThumbnailView;

class RestoringState implements ShareStateHandler {
    final UiStatechart owner;

    public RestoringState(UiStatechart owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isShowingTargets() {
        return false;
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public final void setPendingItem(ResolveInfo pendingItem) {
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
        PreviewLayoutHelper previewLayoutHelper = this.owner.uiHelper;
        String tag = UiStatechart.TAG;
        String containerText = String.valueOf(previewLayoutHelper.thumbnailContainer);
        StringBuilder stringBuilder = new StringBuilder(containerText.length() + 62);
        stringBuilder.append("UiHelper.restoreThumbnailButtonIfNecessary: placeHolderParent=");
        stringBuilder.append(containerText);
        stringBuilder.toString();
        Logger3.debug(tag);
        // A null container means no swap is in effect, either because onStop never ran or because
        // an earlier onStart already restored it. The view tree is then left alone.
        if (previewLayoutHelper.thumbnailContainer != null) {
            // thumbnail has to leave thumbnailContainer before it is re-added, because Android
            // throws IllegalStateException when adding a view that still has a parent.
            previewLayoutHelper.thumbnailContainer.removeView(previewLayoutHelper.thumbnail);
            previewLayoutHelper.thumbnail.setRotation(0.0f);
            // animationDuration holds thumbnail's own id, saved by onStop, and replaces the id it
            // borrowed from thumbnailView.
            previewLayoutHelper.thumbnail.setId(previewLayoutHelper.animationDuration);
            previewLayoutHelper.thumbnail.setShrinkTouchArea(false);
            ViewGroup viewGroup = previewLayoutHelper.containerGroup;
            nzd.a(viewGroup);
            RoundedThumbnailView roundedThumbnailView = previewLayoutHelper.thumbnail;
            // containerHeight is thumbnail's original child index within containerGroup, so it
            // returns to the same position. For example, a thumbnail that was child 2 is re-added
            // at index 2.
            int index = previewLayoutHelper.containerHeight;
            ViewGroup.LayoutParams layoutParams = previewLayoutHelper.containerLayoutParams;
            nzd.a(layoutParams);
            viewGroup.addView(roundedThumbnailView, index, layoutParams);
            ViewGroup viewGroup2 = previewLayoutHelper.thumbnailContainer;
            nzd.a(viewGroup2);
            RoundedThumbnailView roundedThumbnailView2 = previewLayoutHelper.thumbnailView;
            // containerWidth is thumbnailView's original index in thumbnailContainer, where
            // thumbnail sat during the swap.
            int index2 = previewLayoutHelper.containerWidth;
            ViewGroup.LayoutParams layoutParams2 = previewLayoutHelper.thumbnailLayoutParams;
            nzd.a(layoutParams2);
            viewGroup2.addView(roundedThumbnailView2, index2, layoutParams2);
            // Clearing these fields marks the swap as undone, which makes a second onStart a
            // no-op.
            previewLayoutHelper.thumbnailContainer = null;
            previewLayoutHelper.thumbnailLayoutParams = null;
            previewLayoutHelper.containerGroup = null;
            previewLayoutHelper.containerLayoutParams = null;
        }
    }

    @Override
    public final void onStop() {
        nzd.b(this.owner.uiHelper.lifetime.isDone());
        Logger3.debug(UiStatechart.TAG);
        this.owner.uiHelper.resetViewToPortrait((CaptureItem) null, (Animator.AnimatorListener) null);
        PreviewLayoutHelper previewLayoutHelper = this.owner.uiHelper;
        // Parents, params and indexes are read before any removal, because once a view is detached
        // getParent returns null and indexOfChild returns -1.
        previewLayoutHelper.thumbnailContainer = (ViewGroup) previewLayoutHelper.thumbnailView.getParent();
        previewLayoutHelper.thumbnailLayoutParams = previewLayoutHelper.thumbnailView.getLayoutParams();
        ViewGroup viewGroup = previewLayoutHelper.thumbnailContainer;
        nzd.a(viewGroup);
        previewLayoutHelper.containerWidth = viewGroup.indexOfChild(previewLayoutHelper.thumbnailView);
        // thumbnailView's id is read while it is still attached and later given to thumbnail, so
        // thumbnail takes over that id during the swap.
        int id = previewLayoutHelper.thumbnailView.getId();
        previewLayoutHelper.containerGroup = (ViewGroup) previewLayoutHelper.thumbnail.getParent();
        previewLayoutHelper.containerLayoutParams = previewLayoutHelper.thumbnail.getLayoutParams();
        ViewGroup viewGroup2 = previewLayoutHelper.containerGroup;
        nzd.a(viewGroup2);
        previewLayoutHelper.containerHeight = viewGroup2.indexOfChild(previewLayoutHelper.thumbnail);
        previewLayoutHelper.animationDuration = previewLayoutHelper.thumbnail.getId();
        Logger3.debug(UiStatechart.TAG);
        ViewGroup viewGroup3 = previewLayoutHelper.containerGroup;
        nzd.a(viewGroup3);
        // Both views are removed before thumbnail is re-added, since it cannot join
        // thumbnailContainer while still a child of containerGroup.
        viewGroup3.removeView(previewLayoutHelper.thumbnail);
        ViewGroup viewGroup4 = previewLayoutHelper.thumbnailContainer;
        nzd.a(viewGroup4);
        viewGroup4.removeView(previewLayoutHelper.thumbnailView);
        // Rotation follows uiOrientation through Orientations.toDegrees, and onStart sets it back
        // to 0.
        previewLayoutHelper.thumbnail.setRotation(Orientations.toDegrees(previewLayoutHelper.uiOrientation));
        previewLayoutHelper.thumbnail.setId(id);
        // The shrunken touch area applies only while swapped; onStart turns it off.
        previewLayoutHelper.thumbnail.setShrinkTouchArea(true);
        ViewGroup viewGroup5 = previewLayoutHelper.thumbnailContainer;
        nzd.a(viewGroup5);
        RoundedThumbnailView roundedThumbnailView = previewLayoutHelper.thumbnail;
        // thumbnail takes thumbnailView's exact index and layout params. For example, if
        // thumbnailView was child 1, the thumbnail becomes child 1.
        int index = previewLayoutHelper.containerWidth;
        ViewGroup.LayoutParams layoutParams = previewLayoutHelper.thumbnailLayoutParams;
        nzd.a(layoutParams);
        viewGroup5.addView(roundedThumbnailView, index, layoutParams);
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
