/*
 * Mutable holder of render settings, with public fields that renderers read on every draw.
 * BorderRenderer reads enabled, radius, progress, scale, the shifts, mirrored and inverted, and
 * LineRenderer reads scale. angle is the only atomic field; the others are plain fields with no
 * synchronisation.
 */
package unnamed;

import com.google.android.libraries.vision.opengl.Texture;

import java.util.concurrent.atomic.AtomicInteger;

public final class RenderParams {
   public boolean enabled;
   public float strokeWidth;
   public float radius;
   public float pivotZ;
   public float pivotY;
   public float offsetY;
   public float offsetX;
   public float progress;
   public float alpha;
   public boolean visible;
   public float spin;
   public float shiftX;
   public float shiftY;
   public float scale;
   public float angle2;
   public boolean mirrored;
   public boolean inverted;
   public float tiltX;
   public float tiltY;
   public boolean flipX;
   public boolean flipY;
   public float depth;
   public Texture texture;
   /**
    * Starts as all zeros, not identity, until a caller fills it.
    */
   public final float[] transformMatrix = new float[16];
   public final float[] tintColor;
   public int blendSrc;
   public int blendDst;
   public final float[] backgroundColor;
   public final AtomicInteger angle;
   public boolean landscape;
   public boolean portrait;
   public boolean active;
   public boolean wasActive;
   public boolean ready;
   public boolean overlayVisible;
   public int surfaceWidth;
   public int surfaceHeight;
   public float aspect;
   public float shrink;
   public float yNorm;
   public float zNorm;
   public float rotationOffset;
   public float scaleShift;
   public float centerOffsetX;
   public float centerOffsetY;
   public float widthRatio;
   public float normalizedWidth;
   public float positionX;
   public float positionY;
   public float easedProgress;
   public final float[] cameraRotation = new float[16];

   public RenderParams() {
      // tintColor starts as four 1.0 values.
      float[] defaultTint = new float[]{1.0F, 1.0F, 1.0F, 1.0F};
      this.tintColor = defaultTint;
      this.blendSrc = 1;
      this.blendDst = 1;
      float[] defaultBackground = new float[]{0.9725F, 0.9764F, 0.9804F, 0.2F};
      this.backgroundColor = defaultBackground;
      // angle starts at 360.
      this.angle = new AtomicInteger(360);
      this.scale = 1.0F;
      this.shiftX = 0.0F;
      this.shiftY = 0.0F;
      this.radius = 1.0F;
      this.angle2 = 0.0F;
      this.tiltX = 0.0F;
      this.tiltY = 0.0F;
      this.progress = 0.0F;
      this.flipX = false;
      this.flipY = false;
      // Because of these defaults, BorderRenderer draws nothing until enabled is set and skips its
      // third band while mirrored stays true.
      this.mirrored = true;
      this.inverted = false;
      this.alpha = 1.0F;
      this.visible = true;
      this.enabled = false;
      this.strokeWidth = 1.0F;
      this.spin = 0.0F;
   }
}
