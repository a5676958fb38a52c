/*
 * Lays out and animates the capture review screen inside a root view the caller assigns.
 * resetViewToPortrait rotates the share buttons and thumbnail, pins and rotates the root view
 * about its top-left corner, then sizes the content; adjustPreviewContent sets the guideline from
 * a per-orientation height cache, asks the item for a view sized to the root width and swaps it
 * in; showReviewUi fades in the overlays and staggers in the share buttons; showQuickShareTooltip
 * anchors a tooltip to the first available button. The public view fields and all three
 * shareButtons slots must be set before these methods run.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.TransitionDrawable;
import android.support.constraint.Guideline;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.apps.camera.bottombar.RoundedThumbnailView;
import com.google.android.apps.camera.ui.widget.BurstItemView;
import com.garnetor.mjl73.R;

public final class PreviewLayoutHelper {
  public final int animDuration;
  public final int itemSize;
  public final oxz lifetime = oxz.f();
  public final Context context;
  public final ReviewTooltipController reviewController;
  public final RoundedThumbnailView thumbnail;
  public final int thumbnailRadius;
  public final int itemSpacing;
  /**
   * Every loop here reads all three slots, so each must hold a button before findShareButton,
   * resetViewToPortrait or showReviewUi runs.
   */
  public final ImageButton[] shareButtons = new ImageButton[3];
  /**
   * Read at call time by every layout method, so set it before calling them.
   */
  public UiOrientation uiOrientation = UiOrientation.PORTRAIT;
  public final AppStateProvider cameraSettings;
  public final int bottomMargin;
  public int animationDuration;
  public View rootView;
  public ViewGroup thumbnailContainer;
  public View topOverlay;
  public View contentView;
  public ViewGroup.LayoutParams thumbnailLayoutParams;
  public ViewGroup containerGroup;
  public ViewGroup.LayoutParams containerLayoutParams;
  public int containerHeight;
  public View bottomOverlay;
  public ImageButton shareButton;
  public RoundedThumbnailView thumbnailView;
  public View placeholderView;
  public int containerWidth;
  public Guideline contentGuideline;

  private final Capabilities featureFlags;
  private final DisplayHelper displayHelper;
  /**
   * Guideline heights per ratio group, valid for cachedHeightOrientation; 0 means not yet
   * computed, so a computed height of 0 is recomputed on every call.
   */
  private int cachedPortraitHeight;
  private int cachedLandscapeHeight;
  private UiOrientation cachedHeightOrientation;

  public PreviewLayoutHelper(
      Context context,
      AppStateProvider cameraSettings,
      ReviewTooltipController reviewController,
      RoundedThumbnailView thumbnail,
      DisplayHelper displayHelper,
      Capabilities featureFlags) {
    this.context = context;
    this.cameraSettings = cameraSettings;
    this.reviewController = reviewController;
    this.thumbnail = thumbnail;
    this.displayHelper = displayHelper;
    // Half the final diameter, truncated: a diameter of 101 gives 50.
    this.thumbnailRadius = (int)(thumbnail.getThumbnailFinalDiameter() / 2.0f);
    this.featureFlags = featureFlags;
    Resources resources = context.getResources();
    this.animDuration = resources.getInteger(2131492914);
    this.bottomMargin = resources.getDimensionPixelSize(2131165935);
    this.itemSpacing = resources.getDimensionPixelSize(2131165934);
    this.itemSize = resources.getDimensionPixelSize(2131165941);
  }

  /**
   * Reuses the current render spec when the preview size and the item share a Lens, otherwise
   * builds one for the item's resolution, then picks one edge of it by orientation ordinal.
   */
  private final int computeContentHeight(ImageDescriptor desc, UiOrientation uiOrientation) {
    LayoutSpec flowModule = ((LayoutState) cameraSettings.get()).layoutSpec();
    Size previewSize = flowModule.previewSize();
    nzd.a(previewSize);
    RenderSpec renderSpec;
    if (Lens.of(previewSize).matches(Lens.of(desc))) {
      // Same aspect ratio: reuse the current render spec.
      renderSpec = ((LayoutState) cameraSettings.get()).renderSpec();
    } else {
      // Different aspect ratio: compute a render spec for the item's size.
      boolean supportsCinematicAspectRatio =
          featureFlags.isEnabled(BooleanFeatures.CINEMATIC_ASPECT_RATIO);
      RenderSpecBuilder builder = flowModule.toBuilder();
      builder.resolution = desc.toResolution();
      // The method reference binds rootView when it is created, so rootView must be non-null here
      // even though the insets are read later.
      renderSpec = RenderSpecs.create(
          builder.build(),
          ScreenMetrics.of(context),
          context,
          displayHelper,
          rootView::getRootWindowInsets,
          supportsCinematicAspectRatio);
    }
    Rect crop = renderSpec.crop();
    Rect filmstripMargins = renderSpec.filmstripMargins();
    int uiContentHeight;
    // Ordinal 1 uses crop.right and ordinal 2 the filmstrip width minus crop.left; every other
    // ordinal uses crop.bottom. With filmstrip margins 1080 wide and crop.left 120, ordinal 2
    // yields 960.
    switch (uiOrientation.ordinal()) {
      case 1:
        uiContentHeight = crop.right;
        break;
      case 2:
        uiContentHeight = filmstripMargins.width() - crop.left;
        break;
      default:
        uiContentHeight = crop.bottom;
    }
    return uiContentHeight;
  }

  private final void setupReviewContentSize(CaptureItem item) {
    // Sizes the review content for the portrait-locked root layout and rotates it to match the UI
    // orientation. A vertical UI orientation clears any rotation left by a previous orientation.
    ImageDescriptor rootSize = new ImageDescriptor(rootView.getWidth(), rootView.getHeight());
    nzd.a(item);
    ImageDescriptor contentSize = item.data().size();

    // Compute the corresponding dimensions of the contentView in portrait layout.
    int portraitWidth = rootSize.toPortrait().width;
    // Height follows the content ratio at the portrait width and is truncated: width 1080 with
    // heightPerWidth 1.5 gives 1620.
    int portraitHeight = (int)(portraitWidth * contentSize.ratio().heightPerWidth());

    String str = ReviewUi.TAG;
    String value = String.valueOf(rootSize);
    String value2 = String.valueOf(uiOrientation);
    String value3 = String.valueOf(contentSize);
    StringBuilder sb = new StringBuilder(value.length() + 102 + value2.length() + value3.length());
    sb.append("UiHelper.setupReviewContentSize: rootSize=");
    sb.append(value);
    sb.append(" uiOrientation=");
    sb.append(value2);
    sb.append(" contentSize=");
    sb.append(value3);
    sb.append(" rootWidthInPortrait=");
    sb.append(portraitWidth);
    String.valueOf(sb.toString());
    Logger3.debug(str);

    // The parent spans the full width and takes the portrait height whatever the orientation.
    ViewGroup viewGroup = (ViewGroup) contentView.getParent();
    ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = portraitHeight;
    viewGroup.setLayoutParams(layoutParams);

    layoutParams = contentView.getLayoutParams();
    if (UiOrientation.isVertical(uiOrientation)) {
      layoutParams.height = portraitHeight;
      layoutParams.width = portraitWidth;
      contentView.setRotation(0);
    } else {
      // Swap the dimensions and rotate around the center of the content.
      layoutParams.height = portraitWidth;
      layoutParams.width = portraitHeight;
      // The pivot is the center of the swapped box, which is portraitHeight wide and portraitWidth
      // tall.
      contentView.setPivotX(portraitHeight / 2.0f);
      contentView.setPivotY(portraitWidth / 2.0f);
      contentView.setRotation(uiOrientation.opposite().degrees);
    }
    contentView.setLayoutParams(layoutParams);
  }

  /**
   * Returns false for a null view, one not shown, fully transparent or scaled to zero on either
   * axis; otherwise getGlobalVisibleRect decides, which is false when the view is entirely
   * clipped.
   */
  public static boolean isViewVisible(View view) {
    // Return false if the view is not visible.
    if (view == null ||
        !view.isShown() ||
        view.getAlpha() == 0 ||
        view.getScaleX() == 0 ||
        view.getScaleY() == 0) {
      return false;
    }

    // Return false if a part of the view is not within the coordinates of the root view.
    Rect r = new Rect();
    return view.getGlobalVisibleRect(r);
  }

  /**
   * Returns the first button in array order whose share_target tag is a ResolveInfo that
   * ShareTargetResolver reports available, or null when none qualifies; a tag of another type
   * throws on the cast.
   */
  private final ImageButton findShareButton() {
    for (ImageButton button : shareButtons) {
      ResolveInfo info = (ResolveInfo)button.getTag(R.id.share_target);
      if (info != null && ShareTargetResolver.isAvailable(info, context)) {
        return button;
      }
    }
    return null;
  }

  /**
   * A content view that is already visible is left alone so it does not drop back to alpha 0;
   * cancelling first keeps a running fade from overriding the reset alpha.
   */
  final void fadeInContent() {
    if (isViewVisible(contentView)) {
      return;
    }
    contentView.animate().cancel();
    contentView.setAlpha(0);
    contentView.setVisibility(View.VISIBLE);
    contentView.animate().alpha(1).setDuration(animDuration).start();
  }

  /**
   * Resets the normalized view to portrait by rotating the view based on the current
   * {@link UiOrientation}, and sizes the view based on the incoming {@link CaptureItem}.
   */
  final void resetViewToPortrait(
      CaptureItem item, Animator.AnimatorListener quickShareFadeListener) {
    // Nothing can be measured until the root view has a size.
    if (rootView.getWidth() == 0 || rootView.getHeight() == 0) {
      // Nothing is rotated or sized until a later call finds a measured root view.
      Logger3.debug(ReviewUi.TAG);
      return;
    }

    // The fade listener goes only on this button's animator; when no button qualifies it is
    // attached to none.
    final ImageButton quickShareButton = findShareButton();

    for (ImageButton button : shareButtons) {
      ValueAnimator valueAnimator = OrientationAnimations.rotate(button, uiOrientation);
      if (quickShareFadeListener != null && button == quickShareButton) {
        valueAnimator.addListener(quickShareFadeListener);
      }
      valueAnimator.start();
    }
    // The thumbnail is rotated only once thumbnailContainer has been assigned.
    if (thumbnailContainer != null) {
      OrientationAnimations.rotateThumbnail(thumbnail, uiOrientation);
    }

    // Compute the corresponding dimensions of the rootView in portrait layout.
    final View view = rootView;
    final UiOrientation measureOrientation = uiOrientation;

    // Shorter side as width, longer as height: a 2340 x 1080 root gives 1080 x 2340.
    int portraitWidth = Math.min(view.getWidth(), view.getHeight());
    int portraitHeight = Math.max(view.getWidth(), view.getHeight());
    boolean vertical = UiOrientation.isVertical(measureOrientation);
    StringBuilder sb = new StringBuilder(78);
    sb.append("UiHelper.measureViewInPortrait: (w,h)=");
    sb.append("(");
    sb.append(portraitWidth);
    sb.append(",");
    sb.append(portraitHeight);
    sb.append(")");
    sb.append(" vertical=");
    sb.append(vertical);
    String.valueOf(sb.toString());
    Logger3.debug(ReviewUi.TAG);

    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    // Vertical orientations fill the parent; others pin the portrait size so the rotated view
    // keeps portrait proportions.
    if (UiOrientation.isVertical(measureOrientation)) {
      layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    } else {
      layoutParams.height = portraitHeight;
      layoutParams.width = portraitWidth;
    }
    view.setLayoutParams(layoutParams);

    // Rotates the view around its top-left corner (pivot 0,0) by the orientation's degrees and
    // translates it back into the layout.
    final View rotatedView = rootView;
    final UiOrientation rotateOrientation = uiOrientation;

    int actualHeight = Math.max(rotatedView.getWidth(), rotatedView.getHeight());
    int actualWidth = Math.min(rotatedView.getWidth(), rotatedView.getHeight());
    int translationX;
    int translationY;
    // Rotating about (0,0) moves the view out of its box and the translation moves it back. For a
    // 1080 x 2340 view, ordinal 1 shifts down by 1080 and ordinal 2 right by 2340; other ordinals
    // need no shift.
    switch (rotateOrientation.ordinal()) {
      case 1:
        translationX = 0;
        translationY = actualWidth;
        break;
      case 2:
        translationX = actualHeight;
        translationY = 0;
        break;
      default:
        translationX = 0;
        translationY = 0;
        break;
    }
    String.valueOf(rotateOrientation);
    int degrees = rotateOrientation.degrees;
    StringBuilder rotateLog = new StringBuilder(String.valueOf(rotateOrientation).length() + 101);
    rotateLog.append("UiHelper.resetViewToPortrait: ");
    rotateLog.append("transX=");
    rotateLog.append(translationX);
    rotateLog.append(" transY=");
    rotateLog.append(translationY);
    rotateLog.append(" rotation=");
    rotateLog.append(degrees);
    rotateLog.append(" orientation=");
    rotateLog.append(rotateOrientation);
    String.valueOf(rotateLog.toString());
    Logger3.debug(ReviewUi.TAG);

    // Translation, pivot and rotation are written in every case, so a later vertical call clears
    // any shift left by a horizontal one.
    rotatedView.setTranslationX(translationX);
    rotatedView.setTranslationY(translationY);
    rotatedView.setPivotX(0);
    rotatedView.setPivotY(0);
    rotatedView.setRotation(rotateOrientation.degrees);
    // Without an item only the root view is reoriented; the content keeps its previous size.
    if (item != null) {
      setupReviewContentSize(item);
    }
  }

  /**
   * Adjusted the preview layout.
   */
  final void adjustPreviewContent(CaptureItem previewItem, ViewerDataSource viewerDataSource) {
    ImageDescriptor viewDescriptor = previewItem.data().size();
    ce contentGuidelineParams = (ce) contentGuideline.getLayoutParams();
    // The guideline position is computed once per aspect ratio group and UI orientation and cached.
    if (uiOrientation != cachedHeightOrientation) {
      // A change of orientation clears both heights so they are recomputed against the new
      // orientation's edges.
      cachedPortraitHeight = 0;
      cachedLandscapeHeight = 0;
      cachedHeightOrientation = uiOrientation;
    }
    // Items matching Lens.WIDE share one cached height and every other ratio shares the other, so
    // two different non-wide ratios reuse whichever height was computed first until the
    // orientation changes.
    if (Lens.of(viewDescriptor).matches(Lens.WIDE)) {
      if (cachedLandscapeHeight == 0) {
        cachedLandscapeHeight = computeContentHeight(viewDescriptor, uiOrientation);
      }
      contentGuidelineParams.a = cachedLandscapeHeight;
    } else {
      if (cachedPortraitHeight == 0) {
        cachedPortraitHeight = computeContentHeight(viewDescriptor, uiOrientation);
      }
      contentGuidelineParams.a = cachedPortraitHeight;
    }
    contentGuideline.setLayoutParams(contentGuidelineParams);

    // Calculate the correct size for the content view in the review ui
    View l = rootView;
    nzd.a(previewItem);
    ImageDescriptor itemSize = previewItem.data().size();
    nzd.a(previewItem);
    int orientation = previewItem.data().orientation();
    // When the item's orientation equals the degrees of LANDSCAPE or REVERSE_LANDSCAPE, width and
    // height are swapped before the ratio is taken.
    if (orientation == UiOrientation.REVERSE_LANDSCAPE.degrees
        || orientation == UiOrientation.LANDSCAPE.degrees) {
      itemSize = itemSize.transpose();
    }
    int w = l.getWidth();
    // Integer math at the root width: width 1080 with a 4000 x 3000 item gives 1080 * 3000 / 4000
    // = 810. A zero item width throws ArithmeticException.
    int h = (w * itemSize.height) / itemSize.width;
    ImageDescriptor reqSize = new ImageDescriptor(w, h);
    String str = ReviewUi.TAG;
    nzd.a(previewItem);
    String value = String.valueOf(previewItem.data().size());
    String value2 = String.valueOf(reqSize);
    StringBuilder sb = new StringBuilder(value.length() + 78 + value2.length());
    sb.append("UiHelper.getAdjustedPreviewContentSize: size=");
    sb.append(value);
    sb.append(" orientation=");
    sb.append(orientation);
    sb.append(" reqSize=");
    sb.append(value2);
    String.valueOf(sb.toString());
    Logger3.debug(str);
    previewItem.data().setRequestedSize(reqSize.width, reqSize.height);

    View orig = contentView;
    View newView = previewItem.data().createView(nza.b(contentView), viewerDataSource,
        ItemViewCallback.INSTANCE);
    // A replacement view takes the old view's index and layout params and starts GONE;
    // fadeInContent can show it later, since it acts only on views that are not visible.
    if (newView != orig) {
      newView.setVisibility(View.GONE);
      ViewGroup parent = (ViewGroup) contentView.getParent();
      int index = parent.indexOfChild(contentView);
      // Retain the layout params
      ViewGroup.LayoutParams params = contentView.getLayoutParams();
      parent.removeViewAt(index);
      parent.addView(newView, index, params);
      // Later calls act on this field, so it must point at the view now in the layout.
      contentView = newView;
      str = ReviewUi.TAG;
      int visible = contentView.getVisibility();
      StringBuilder sb2 = new StringBuilder(58);
      sb2.append("UiHelper.replaceWithFilmstripItemView: visible=");
      sb2.append(visible);
      String.valueOf(sb2.toString());
      Logger3.debug(str);
    }

    if (contentView instanceof BurstItemView) {
      BurstItemView burstView = (BurstItemView)contentView;
      burstView.setAnimating(false);
      burstView.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      burstView.imageView.setBackground(null);
    }

    // Runs last so the size applies to whichever view is now contentView.
    setupReviewContentSize(previewItem);
  }

  /**
   * Shows the review UI by animating in the top/bottom containers.
   *
   * @param quickShareTooltipCallback An optional action run when the bottom overlay animation
   * ends. If null then no action is taken.
   */
  final void showReviewUi(Runnable quickShareTooltipCallback) {
    // Count the leading share buttons that carry a resolve info tag.
    int count = 0;
    // Counts leading tagged buttons and stops at the first untagged one: tags on slots 0 and 2 but
    // not 1 give a count of 1.
    while (count < 3
        && shareButtons[count].getTag(R.id.share_target) != null) {
      count ++;
    }

    topOverlay.animate().cancel();
    topOverlay.setAlpha(0f);
    topOverlay.setVisibility(View.VISIBLE);
    topOverlay
        .animate()
        .alpha(1f)
        .setDuration(animDuration)
        .start();

    ReviewTooltipController hintController = reviewController;
    // Hides the review hint and records it as shown when it exists, is not yet recorded and is not
    // suppressed, so later calls leave it alone.
    if (hintController.reviewHint != null
        && !(Boolean) hintController.settings.get(SettingKeys.REVIEW_HINT_SHOWN)
        && !hintController.hintSuppressed) {
      hintController.reviewHint.setVisible(false);
      hintController.settingsWriter.set(SettingKeys.REVIEW_HINT_SHOWN, true);
    }

    // The share button's drawable must be a TransitionDrawable or this cast throws; the cross-fade
    // runs over animDuration.
    TransitionDrawable drawable = (TransitionDrawable)shareButton.getDrawable();
    shareButton.setContentDescription(context.getString(2131951657));
    drawable.setCrossFadeEnabled(true);
    drawable.startTransition(animDuration);

    nzd.b(true);
    // The checked expression equals the first button's duration below (i = 0), the shortest of
    // them.
    nzd.b(animDuration - 50 * count > 0);

    // Button i waits i * 50 ms and runs animDuration - (count - i) * 50 ms. With animDuration 300
    // and count 3 the buttons run 0-150, 50-250 and 100-350 ms.
    for (int i = 0; i < count; i++) {
      ImageButton button = shareButtons[i];
      button.setScaleX(0f);
      button.setScaleY(0f);
      button.setAlpha(0f);
      button.setVisibility(View.VISIBLE);
      button
          .animate()
          .scaleX(1f)
          .scaleY(1f)
          .alpha(1f)
          .setDuration(animDuration - ((count - i) * 50))
          .setStartDelay(i * 50)
          .start();
    }

    bottomOverlay.animate().cancel();
    int share2dY = itemSpacing;
    int share2dSize = itemSize;
    // translateY = bottomMargin - thumbnailRadius - itemSpacing * (count + 1) - (itemSpacing -
    // itemSize) / 2 with integer division; negative moves the overlay up. With margin 48, radius
    // 50, spacing 60, size 48 and count 2: 48 - 50 - 180 - 6 = -188.
    int translateY = bottomMargin - thumbnailRadius;

    translateY += -share2dY * (count + 1);
    translateY -= (share2dY - share2dSize) / 2;

    bottomOverlay.setVisibility(View.VISIBLE);
    ViewPropertyAnimator propertyAnimator = bottomOverlay
        .animate()
        .alpha(1)
        .setDuration(animDuration)
        .translationY(translateY);
    // The callback runs only if the animation ends normally, not when it is cancelled.
    if (quickShareTooltipCallback != null) {
      propertyAnimator.withEndAction(quickShareTooltipCallback);
    }
    propertyAnimator.start();
  }

  /**
   * Shows the tooltip for quickly sharing a more used app.
   */
  final void showQuickShareTooltip(boolean performanceTesting) {
    ImageButton shareButton = findShareButton();
    // Leaves without a layout request when no enabled, available share button exists.
    if (shareButton == null || !shareButton.isEnabled()) {
      return;
    }

    ReviewTooltipController controller = reviewController;

    // The tooltip is shown while the stored check count is at most one.
    if (controller.counters.getCount("pref_has_checked_quick_share_tooltip") <= 1) {

      String tooltipDescription = controller.context
          .getResources()
          .getString(2131952375);
      int yOffset =
          controller.context.getResources().getDimensionPixelSize(2131165942);
      TooltipBuilder controller2;
      // Placement follows the current display's orientation, not the uiOrientation field; ordinals
      // 0, 1 and 2 pick the portrait, landscape and reverse-landscape anchors.
      switch (UiOrientation.fromDisplay(controller.windowManager.getDefaultDisplay(),
            controller.context).ordinal()) {
        case 0:
          controller2 = new TooltipBuilder(tooltipDescription);
          controller2.anchorPortrait(shareButton, yOffset);
          break;
        case 1:
          controller2 = new TooltipBuilder(tooltipDescription);
          controller2.anchorLandscape(shareButton, yOffset);
          break;
        case 2:
          controller2 = new TooltipBuilder(tooltipDescription);
          controller2.anchorReverseLandscape(shareButton, yOffset);
          break;
        default:
          // Any other ordinal gets no tooltip, only a layout request.
          shareButton.requestLayout();
          return;
      }
      controller2.applyPlacement();
      controller2.applyStyle();
      controller2.autoDismiss = true;
      controller2.enableAnimation();
      controller2.setCallback(new TooltipDismissCallback(controller));
      controller2.showArrow = true;
      controller2.parent = controller.tooltipParent;
      controller2.priority = TaskPriority.SUGGESTION;
      controller.tooltip = controller2.build();
      // Each shown tooltip adds one, so a count starting at 0 allows two showings;
      // performance-testing runs leave the count unchanged.
      if (!performanceTesting) {
        controller.counters.increment("pref_has_checked_quick_share_tooltip");
      }
      Logger3.debug(ReviewTooltipController.TAG);
      // The built tooltip is kept on the controller before its tooltip layer shows it.
      controller.uiController.tooltipLayer().show(controller.tooltip);
    }
    // Runs whether or not the tooltip was shown.
    shareButton.requestLayout();
  }

}
