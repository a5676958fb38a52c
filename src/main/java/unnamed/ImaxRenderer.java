/*
 * Renders the IMAX preview with OpenGL. onSurfaceCreated creates a texture and SurfaceTexture,
 * publishes it through surfaceFuture and hands the texture to the preview pipeline;
 * onSurfaceChanged records the surface size. onDrawFrame latches any new camera frame, recomputes
 * layout when capture activity, landscape state or rotation angle change, and advances the sweep
 * progress. It then writes crop size and positions into the shared RenderParams before drawing the
 * frame and the overlay renderers that read those params. Other threads feed it through
 * frameAvailable and the four atomic extent and bound counters.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLES10;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;

import com.google.android.libraries.vision.opengl.Texture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

// Renderer for IMax mode.
public final class ImaxRenderer
    implements Component, GLSurfaceView.Renderer {

  public static final String TAG =
      Logger3.createTag("ImaxRenderer");

  /**
   * Starts at 0.8; updateLayout overwrites it with the current scale in the non-portrait case.
   */
  private float easing = 0.8F;
  private final float[] texMatrix = new float[16];
  private final float[] tempMatrix = new float[16];
  /**
   * Copied from the static ImaxCaptureFactory field at construction, so later changes to that
   * field do not affect this renderer.
   */
  public final int maxTextureSize = ImaxCaptureFactory.textureSize;
  /**
   * Texture pixels covered by the full horizontal field of view: with 8192 and 53.13 degrees, 8192
   * * 53.13 / 360 is about 1209.
   */
  private final int fullSize;
  private final CameraState cameraState;
  private final CameraSpecs cameraSpecs;
  private final PreviewConfig previewConfig;
  private final Registry registry;
  public final SettableFuture surfaceFuture;
  private final ArrayList<Renderer> renderers;
  private final PreviewPipeline previewPipeline;
  private final PreviewCallbacks previewCallbacks;
  /**
   * Read with getAndSet(false), so several frames arriving between two draws cause only one
   * texture update.
   */
  public final AtomicBoolean frameAvailable;
  /**
   * updateLayout caps each extent by its bound and sums the results to get captured pixels.
   * Extents 300 and 500 with bounds 400 and 200 give 300 + 200 = 500, which over a 1000-pixel
   * surface is a capture progress of 0.5.
   */
  public final AtomicInteger firstExtent;
  public final AtomicInteger firstBound;
  public final AtomicInteger secondExtent;
  public final AtomicInteger secondBound;
  private final EaseAnimator easeAnimator;
  public SurfaceTexture surfaceTexture;
  public FrameRenderer frameRenderer;
  public final TextRenderer textRenderer;
  public final ProgressRenderer progressRenderer;
  public Texture texture;
  public int previewWidth;
  public int previewHeight;
  public int currentSize;
  public int scaledSize;
  public int primarySize;
  public final float scaledFov;
  public final float horizontalFov;
  public final RenderParams renderParams;
  private float captureProgress;
  private float verticalAngle;
  private float horizontalAngle;
  /**
   * Starts at -1 so that an angle of 0 on the first frame counts as a change, forcing a layout and
   * one skipped frame.
   */
  private int lastAngle;
  private long lastFrameTime;
  private long lastTime;
  private int secondarySize;
  /**
   * Set when the rotation angle changes. The same draw call then clears it instead of drawing, so
   * one frame is skipped per change.
   */
  private boolean skipFrame;
  private boolean lastLandscape;
  private final DecelerateInterpolator interpolator;

  private final SurfaceTexture.OnFrameAvailableListener frameListener =
      new FrameAvailableListener(this);

  public ImaxRenderer(
      PreviewPipeline previewPipeline,
      PreviewCallbacks previewCallbacks,
      CameraSpecs cameraSpecs,
      CameraState cameraState,
      RenderParams renderParams,
      BorderRenderer borderRenderer,
      TextRenderer textRenderer,
      ProgressRenderer progressRenderer,
      OverlayRenderer overlayRenderer,
      GridRenderer gridRenderer,
      ShapeRenderer shapeRenderer,
      LineRenderer lineRenderer) {
    captureProgress = 0.0F;
    lastAngle = -1;
    lastFrameTime = 0L;
    lastTime = 0L;
    primarySize = 1;
    secondarySize = 1;
    scaledSize = 1;
    skipFrame = false;
    interpolator = new DecelerateInterpolator(1.2F);
    this.previewPipeline = previewPipeline;
    surfaceFuture = SettableFuture.create();
    this.previewCallbacks = previewCallbacks;
    previewConfig = cameraSpecs.previewConfig;
    this.cameraSpecs = cameraSpecs;
    this.cameraState = cameraState;
    this.renderParams = renderParams;
    this.textRenderer = textRenderer;
    this.progressRenderer = progressRenderer;
    renderers = new ArrayList<>();
    registry = new Registry();
    frameAvailable = new AtomicBoolean(false);
    firstExtent = new AtomicInteger(0);
    firstBound = new AtomicInteger(0);
    secondExtent = new AtomicInteger(0);
    secondBound = new AtomicInteger(0);
    easeAnimator = new EaseAnimator(
        AnimationMode.UNCROPPED,
        250L,
        250L);
    // Seeds the frame clock so the first elapsed time is measured from construction.
    lastTime = SystemClock.elapsedRealtime();
    horizontalFov = (float) cameraSpecs.getHorizontalFov();
    fullSize = (int) (maxTextureSize * cameraSpecs.getHorizontalFov() / 360.0);
    currentSize = fullSize;
    // lastLandscape starts equal to the current landscape state, so the first frame does not
    // register a landscape change.
    lastLandscape = renderParams.landscape =
        cameraState.isLandscape();
    scaledFov = (float) cameraSpecs.getScaledFov();
    renderers.add(borderRenderer);
    renderers.add(textRenderer);
    renderers.add(progressRenderer);
    renderers.add(overlayRenderer);
    renderers.add(gridRenderer);
    renderers.add(shapeRenderer);
    renderers.add(lineRenderer);
  }

  /**
   * Passes the animator's progress through a decelerating curve with factor 1.2. The result drives
   * crop blending, margins and the scale push-back.
   */
  private final float getEasedProgress() {
    return interpolator.getInterpolation(easeAnimator.progress);
  }

  /**
   * Converts an angle to a screen offset as 2 times the angle over the visible span, which widens
   * by 360 degrees per unit of progress. With f and verticalAngle both 50, progress 0, aspect 0.5
   * and scale 1, the result is 1.0; at progress 1 the span is 410 and the result about 0.12.
   */
  private final float computeScaleX(float f) {
    return 2.0F * (f / (verticalAngle
        + 360.0F * renderParams.progress)) * renderParams.aspect * renderParams.scale;
  }

  private final float computeScaleY(float f) {
    return 2.0F * (f / (horizontalAngle
        + 360.0F * renderParams.progress)) * renderParams.scale;
  }

  private final void updateLayout() {
    int angle = renderParams.angle.get();
    int j = Math.min(secondExtent.get(), secondBound.get())
        + Math.min(firstExtent.get(), firstBound.get());
    // The divisor follows the portrait flag from the previous layout, because portrait is
    // reassigned only after this step.
    if (renderParams.portrait) {
      captureProgress = (float) j / (float) renderParams.surfaceHeight;
    } else {
      captureProgress = (float) j / (float) renderParams.surfaceWidth;
    }
    // Only angles 0 and 180 count as portrait; any other angle takes the non-portrait path.
    renderParams.portrait =
        angle == 0 || angle == 180;
    if (!renderParams.portrait) {
      horizontalAngle = (float) cameraSpecs.getHorizontalFov()
          * previewConfig.height / previewConfig.width;
      verticalAngle =
          (float) cameraSpecs.getHorizontalFov();
      float scale;
      // Outside landscape, the scale shrinks with capture progress, and while capture is active
      // the uneased part pushes it back toward 1. Capture progress 0.4 gives 0.6; with eased
      // progress 0.25, the gap 0.4 * 0.75 = 0.3 lifts it to 0.9, and it falls back to 0.6 as
      // easing completes.
      if (!renderParams.landscape) {
        scale = 1.0F - captureProgress;
        easing = scale;
        if (renderParams.active) {
          float easedGap = (1.0F - scale)
              * (1.0F - getEasedProgress());
          easing = (easedGap + easing);
          scale = easing;
        }
      } else {
        easing = 1.0F;
        scale = 1.0F;
      }
      renderParams.scale = scale;
    } else {
      verticalAngle = (float) cameraSpecs.getHorizontalFov()
          * previewConfig.height / previewConfig.width;
      horizontalAngle =
          (float) cameraSpecs.getHorizontalFov();
      renderParams.scale = 1.0F;
    }
    renderParams.shrink = 0.0F;
    // currentSize becomes fullSize * horizontalAngle / horizontalFov. For example, 29.9 of 53.13
    // degrees gives shrink 0.437 and 1209 * 0.563 = 680; wider angles are clamped to the full
    // field of view and size.
    if (renderParams.portrait || !renderParams.landscape) {
      if (horizontalAngle < horizontalFov) {
        renderParams.shrink = ((horizontalFov
            - horizontalAngle) / horizontalFov);
        currentSize = ((int) (fullSize
            * (1.0F - renderParams.shrink)));
      } else {
        horizontalAngle = horizontalFov;
        currentSize = fullSize;
      }
    } else {
      // Reached only in non-portrait landscape, where verticalAngle was just set from the same
      // field of view, so shrink comes out 0 while the focal scale is unchanged.
      renderParams.shrink = ((horizontalFov
          - verticalAngle) / horizontalFov);
      currentSize = ((int) (fullSize
          * (1.0F - renderParams.shrink)));
    }
    renderParams.yNorm = (verticalAngle / 360.0F);
    renderParams.zNorm = (horizontalAngle / 360.0F);
    scaledSize = ((int) (secondarySize
        * renderParams.scale));
    float progress = renderParams.active
        ? getEasedProgress() : 1.0F;
    // Extra offset applies only at 270 degrees outside landscape: capture progress 0.5, full
    // easing 1 and aspect 0.5 give 2 * 0.5 * 1 * 0.5 = 0.5.
    renderParams.rotationOffset = (angle == 270
        && !renderParams.landscape
        ? 2.0F * (captureProgress * progress
        * renderParams.aspect) : 0.0F);
    // Zero when scale is 1; with scale 0.6 and aspect 0.5 it is 2 * 0.5 * 0.4 = 0.4.
    renderParams.scaleShift = (2.0F
        * renderParams.aspect
        * (1.0F - renderParams.scale));
  }

  @Override
  public final void close() {
    // Closes what onSurfaceCreated registered, then releases each renderer while this thread still
    // holds its EGL state, which eglReleaseThread drops last.
    registry.close();
    int i = 0;
    ArrayList<Renderer> list = renderers;
    int j = list.size();
    while (i < j) {
      list.get(i).release();
      i++;
    }
    EGL14.eglReleaseThread();
    return;
  }

  @Override
  public final void onDrawFrame(GL10 gl10) {
    // Nothing is drawn until onSurfaceCreated has built the frame renderer.
    if (frameRenderer == null) {
      return;
    }
    GLES20.glDisable(3042);
    if (frameAvailable.getAndSet(false)) {
      SurfaceTexture surfaceTexture = this.surfaceTexture;
      Preconditions.checkNotNull(surfaceTexture);
      // beginFrame and endFrame bracket the texture update; endFrame receives the new transform
      // and the frame timestamp.
      previewPipeline.beginFrame();
      surfaceTexture.updateTexImage();
      surfaceTexture.getTransformMatrix(texMatrix);
      long timestamp = surfaceTexture.getTimestamp();
      int frameAngle = renderParams.angle.get();
      // Rotates about the z axis by minus the current angle and hands that matrix to the frame
      // renderer.
      Matrix.setRotateEulerM(tempMatrix, 0, 0.0F, 0.0F, -frameAngle);
      Preconditions.checkNotNull(this.frameRenderer);
      this.frameRenderer.setRotation(tempMatrix);
      FrameRenderer frameRenderer = this.frameRenderer;
      Preconditions.checkNotNull(frameRenderer);
      System.arraycopy(texMatrix, 0, frameRenderer.matrix, 0, 16);
      previewPipeline.endFrame(texMatrix, timestamp);
    }
    long now = SystemClock.elapsedRealtime();
    // Milliseconds since the previous draw, or since construction on the first draw; it limits how
    // far progress can advance below.
    long elapsed = now - lastTime;
    lastTime = now;
    renderParams.landscape =
        cameraState.isLandscape();
    // Portrait takes the height as the primary side; otherwise landscape takes the width and
    // non-landscape takes the height.
    if (renderParams.portrait) {
      primarySize = renderParams.surfaceHeight;
      secondarySize = renderParams.surfaceWidth;
    } else {
      primarySize = (renderParams.landscape
          ? renderParams.surfaceWidth : renderParams.surfaceHeight);
      secondarySize = (renderParams.landscape
          ? renderParams.surfaceHeight : renderParams.surfaceWidth);
    }
    // In landscape the preview spans the full texture width and currentSize in height; otherwise
    // the two are swapped.
    previewWidth = (renderParams.landscape
        ? maxTextureSize : currentSize);
    previewHeight = (renderParams.landscape
        ? currentSize : maxTextureSize);
    renderParams.wasActive = renderParams.active;
    renderParams.active =
        cameraState.isActive();
    // On activation, the start time is recorded for the overlay delay and the animator restarts;
    // on deactivation, the animator restarts as well.
    if (!renderParams.wasActive) {
      if (renderParams.active) {
        lastFrameTime = SystemClock.elapsedRealtime();
        easeAnimator.reset();
      }
    } else if (!renderParams.active) {
      easeAnimator.reset();
    }
    boolean layoutUpdated = false;
    // While capture is active, layout is recomputed every frame because capture progress keeps
    // changing.
    if (renderParams.active) {
      easeAnimator.mode = AnimationMode.CROPPED;
      easeAnimator.update();
      updateLayout();
      layoutUpdated = true;
    }
    renderParams.landscape =
        cameraState.isLandscape();
    if (renderParams.landscape != lastLandscape) {
      lastLandscape = renderParams.landscape;
      updateLayout();
      layoutUpdated = true;
    }
    // An angle change reuses any layout already done this frame and suppresses drawing for this
    // frame.
    int angle = renderParams.angle.get();
    if (angle != lastAngle) {
      if (!layoutUpdated) {
        updateLayout();
      }
      lastAngle = angle;
      skipFrame = true;
    } else if (!layoutUpdated && renderParams.wasActive && !renderParams.active) {
      updateLayout();
    }
    // Advance the progress towards the current velocity, limited by the elapsed time.
    float velocity = Math.abs(cameraState.getVelocity());
    float remaining = velocity - renderParams.progress;
    float clampedVelocity = Math.min(velocity, 0.15F);
    float velocityRatio = clampedVelocity / 0.15F;
    // The rate grows linearly from 0.000007 to 0.00025 per millisecond as speed approaches 0.15;
    // speed 0.3 over 16 ms gives a step of 0.004. When speed falls below progress, remaining is
    // negative and min picks it, so progress drops to the speed at once. Progress is then capped
    // at 1.
    float rate = 0.00024300002F * velocityRatio + 7.0E-6F;
    float step = Math.min((float) remaining, (float) (rate * (float) elapsed));
    renderParams.progress += step;
    if (renderParams.progress > 1.0F) {
      renderParams.progress = 1.0F;
    }
    // Ready when no capture is pending, or when the pending capture reports non-negative progress.
    renderParams.ready = !cameraState.captureReady.get() ||
        cameraState.capture.controller.getCaptureProgress() >= 0.0F;
    renderParams.centerOffsetX = computeScaleX(verticalAngle);
    renderParams.centerOffsetY = computeScaleY(horizontalAngle);
    renderParams.widthRatio =
        (!renderParams.portrait
        ? renderParams.surfaceHeight / (float) renderParams.surfaceWidth
            : 1.0F);
    Matrix.setRotateEulerM(renderParams.cameraRotation, 0, 0.0F, 0.0F, (float) -cameraState.rotationDegrees);
    // On a skipped frame none of this runs, not even the clear, and the flag is reset below.
    if (!skipFrame) {
      GLES20.glViewport(0, 0, renderParams.surfaceWidth, renderParams.surfaceHeight);
      GLES10.glClearColor(0.0F, 0.0F, 1.0F, 0.0F);
      GLES20.glClear(16384);
      GLES20.glEnable(3042);
      GLES20.glBlendFunc(770, 771);
      Preconditions.checkNotNull(frameRenderer);
      frameRenderer.draw();
      // At progress 0 with currentSize equal to fullSize, previewWidth * span equals fullSize, so
      // the landscape crop matches the primary side: 2000 * 1209 / (8192 * 0.1476) is about 2000.
      // As progress rises, span widens and the crop shrinks.
      float span = renderParams.progress + renderParams.yNorm;
      int cropSize = renderParams.landscape
          ? (int) (primarySize * previewHeight / (previewWidth * span))
          : (int) (scaledSize * previewWidth / (previewHeight * span));
      // The margin grows to 5 percent per side with easing, and croppedSize removes both sides: a
      // cropSize of 2000 at full easing becomes 2000 - 200 = 1800.
      float margin = getEasedProgress() * 0.05F;
      float doubleMargin = margin + margin;
      // While the animator runs, the crop blends from the full primary side at eased progress 0
      // toward the target size at eased progress 1.
      if (easeAnimator.progress < 1.0F) {
        if (renderParams.portrait) {
          int targetSize = (int) ((float) (int) (secondarySize * renderParams.scale)
              * currentSize / (maxTextureSize * span));
          cropSize = (int) ((primarySize - targetSize) * (1.0F - getEasedProgress()) + targetSize);
        } else {
          float baseSize;
          if (!renderParams.landscape) {
            baseSize = (int) (secondarySize * (1.0F - captureProgress));
          } else {
            baseSize = (int) (primarySize * renderParams.scale);
          }
          int targetSize = (int) (baseSize * currentSize / (maxTextureSize * span));
          cropSize = (int) ((primarySize - targetSize) * (1.0F - getEasedProgress()) + targetSize);
        }
      }
      int croppedSize = (int) ((float) cropSize - ((float) cropSize * doubleMargin));
      renderParams.normalizedWidth = ((float) croppedSize / (float) primarySize);
      if (renderParams.landscape) {
        renderParams.normalizedWidth *= renderParams.aspect;
      }
      // Landscape places X from the horizontal pan and Y from the vertical pan. A capture that is
      // not ready starts Y from the -1 edge, and a ready one from the +1 edge, less scaleShift.
      if (renderParams.landscape) {
        renderParams.positionX = ((float) cameraState.panX / verticalAngle
            * (renderParams.normalizedWidth + renderParams.normalizedWidth)
            - renderParams.centerOffsetX / 2.0F);
        boolean ready = renderParams.ready;
        float offsetY = computeScaleY((float) cameraState.panY);
        float position = offsetY + -1.0F + renderParams.centerOffsetY / 2.0F;
        float rotationOffset = renderParams.rotationOffset;
        if (ready) {
          position = 1.0F - renderParams.centerOffsetY / 2.0F - offsetY - renderParams.scaleShift;
        }
        renderParams.positionY = position + rotationOffset;
      } else {
        // Otherwise the axes swap: X comes from the vertical pan, measured from the -aspect or
        // +aspect edge, and Y from the negated horizontal pan.
        boolean ready = renderParams.ready;
        float offsetX = computeScaleX((float) cameraState.panY);
        float position;
        if (ready) {
          position = renderParams.aspect - renderParams.centerOffsetX - offsetX - renderParams.scaleShift;
        } else {
          position = -renderParams.aspect + offsetX;
        }
        renderParams.positionX = position + renderParams.rotationOffset;
        double panX = cameraState.panX;
        renderParams.positionY = ((float) -panX / horizontalAngle
            * (renderParams.normalizedWidth + renderParams.normalizedWidth));
      }
      long sinceActive = SystemClock.elapsedRealtime() - lastFrameTime;
      // Overlays become visible only after capture has been active for more than 32 ms and a
      // texture is set in the params.
      boolean settled = renderParams.active && sinceActive > 32L;
      renderParams.overlayVisible = renderParams.texture != null && settled;
      renderParams.easedProgress = getEasedProgress();
      int index = 0;
      List<Renderer> list = renderers;
      int count = list.size();
      // Overlays draw in the list order fixed by the constructor, after the camera frame.
      while (index < count) {
        list.get(index).draw();
        index++;
      }
      return;
    }
    // Clearing the flag here means only the frame that saw the angle change is skipped.
    skipFrame = false;
    return;
  }

  @Override
  public final void onSurfaceChanged(GL10 gl10, int width, int height) {
    // Stores the size first because updateLayout reads it; aspect is width over height, so 1080 by
    // 2160 gives 0.5.
    renderParams.surfaceWidth = width;
    renderParams.surfaceHeight = height;
    renderParams.aspect = ((float) width / height);
    updateLayout();
    previewPipeline.resize(width, height);
    int index = 0;
    List<Renderer> list = renderers;
    int count = list.size();
    while (index < count) {
      list.get(index).resize(width, height);
      index++;
    }
    return;
  }

  @Override
  public final void onSurfaceCreated(GL10 gl10, EGLConfig glConfig) {
    PreviewConfig previewConfig = this.previewConfig;
    int width = previewConfig.width;
    int height = previewConfig.height;
    // The texture is sized to the preview config and given to a new frame renderer.
    texture = new Texture(width, height, 36197);
    frameRenderer = new FrameRenderer();
    frameRenderer.texture = texture;
    frameRenderer.wrapMode = 10497;
    // A SurfaceTexture from an earlier surface is released before it is replaced.
    if (surfaceTexture != null) {
      surfaceTexture.release();
      surfaceTexture = null;
    }
    Preconditions.checkNotNull(this.texture);
    SurfaceTexture surfaceTexture = new SurfaceTexture(this.texture.getName());
    width = previewConfig.width;
    height = previewConfig.height;
    // Buffers match the preview size, and each new frame invokes frameListener.
    surfaceTexture.setDefaultBufferSize(width, height);
    surfaceTexture.setOnFrameAvailableListener(frameListener);
    this.surfaceTexture = surfaceTexture;
    // Publishes the new SurfaceTexture through surfaceFuture and registers it so that close
    // handles it through the registry.
    surfaceFuture.set(surfaceTexture);
    registry.register(new TextureRegistration(this, surfaceTexture));
    // Callbacks are set before the texture is attached to the pipeline with the preview config.
    previewPipeline.setCallbacks(previewCallbacks);
    PreviewPipeline previewPipeline = this.previewPipeline;
    Texture texture = this.texture;
    Preconditions.checkNotNull(texture);
    previewPipeline.attachTexture(texture, previewConfig);
    return;
  }
}
