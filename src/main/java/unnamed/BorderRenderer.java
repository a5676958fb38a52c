/*
 * Draws translucent dark bands around a central gap, using one RectShader that is reshaped and
 * redrawn for each band. The size and opacity of the bands come from a shared RenderParams that
 * draw reads on every frame. Each band is drawn by calling setColors, setRect and draw on the same
 * shape, so one GL object serves every rectangle. Bands run above and below the gap by default, or
 * left and right of it when params.inverted is set. release frees the shape and sets it to null,
 * after which resize and draw do nothing.
 */
package unnamed;

import android.opengl.GLES20;
import android.opengl.Matrix;

public final class BorderRenderer implements Renderer {
   /**
    * Four RGBA vertex colours, 16 floats in all. draw rewrites the alphas before every setColors
    * call, so the starting 0.3 alphas never reach the shape.
    */
   private final float[] borderColor;
   private final RenderParams params;
   /**
    * Three zeros that are passed with borderColor to VertexColors.setRgb at the start of every
    * draw.
    */
   private final float[] borderOffsets;
   /**
    * Scratch 4x4 matrix that is reset to identity and handed to the shape on each draw.
    */
   private final float[] borderTransform;
   /**
    * Not final because release clears it, and every method checks it for null before using it.
    */
   private RectShader borderShape;

   public BorderRenderer(RenderParams params) {
      float[] colors = new float[]{0.0F, 0.0F, 0.0F, 0.3F, 0.0F, 0.0F, 0.0F, 0.3F, 0.0F, 0.0F, 0.0F, 0.3F, 0.0F, 0.0F, 0.0F, 0.3F};
      this.borderColor = colors;
      float[] offsets = new float[]{0.0F, 0.0F, 0.0F};
      this.borderOffsets = offsets;
      float[] transform = new float[16];
      this.borderTransform = transform;
      this.params = params;
      this.borderShape = new RectShader();
   }

   @Override
   public final void release() {
      // Clearing the field after the first release makes a second release call, and any later
      // resize or draw, a no-op.
      RectShader shape = this.borderShape;
      if (shape != null) {
         shape.release();
         this.borderShape = null;
      }
   }

   @Override
   public final void resize(int width, int height) {
      // Once release has run, the shape is null and the resize is skipped.
      if (this.borderShape != null) {
         RectShader shape = this.borderShape;
         Preconditions.checkNotNull(shape);
         shape.resize(width, height);
      }
   }

   @Override
   public final void draw() {
      // RenderParams starts with enabled set to false, so nothing is drawn and no GL call is made
      // until a caller sets it.
      if (this.params.enabled) {
         float rectangleRadius = this.params.radius;
         if (this.borderShape != null) {
            // Nothing in this class resets this GL state, so it stays in effect after draw
            // returns.
            GLES20.glEnable(3042);
            GLES20.glBlendFunc(770, 771);
            Matrix.setIdentityM(this.borderTransform, 0);
            RectShader shape = this.borderShape;
            Preconditions.checkNotNull(shape);
            shape.setTransform(this.borderTransform);
            VertexColors.setRgb(this.borderColor, this.borderOffsets);
            // Opacity fades as progress grows: progress 0 gives 0.5, 0.4 gives 0.3, and 1 or more
            // gives 0. A negative progress gives more than 0.5.
            float alpha = 0.0F + 0.5F * (1.0F - Math.min(1.0F, this.params.progress));
            RenderParams current = this.params;
            float scale = current.scale;
            // With the default scale 1 and both shifts 0, the bands span x from -1 to 1. A shiftX
            // of 0.2 moves both ends right, to -0.8 and 1.2.
            float leftPos = -scale + current.shiftX;
            float rightPos = scale - current.shiftY + current.shiftX;
            float progress = current.progress;
            float remaining = 1.0F - progress;
            // The gap margins shrink as progress rises. The inner margin goes from 0.015 at
            // progress 0 to 0.008 at progress 1, and the outer margin goes from 0.025 to 0.012.
            float innerOffset = 0.008F + 0.0069999993F * remaining;
            float offset = 0.012F + 0.013F * remaining;
            // The flat bands are drawn only while progress is at most 1. The edge strips further
            // down are drawn at any progress, and their base alpha is 0 once progress reaches 1.
            if (progress <= 1.0F) {
               VertexColors.setAlphas(this.borderColor, alpha, alpha, alpha, alpha);
               shape = this.borderShape;
               Preconditions.checkNotNull(shape);
               shape.setColors(this.borderColor);
               if (this.params.inverted) {
                  shape = this.borderShape;
                  Preconditions.checkNotNull(shape);
                  current = this.params;
                  // The inverted layout draws a vertical band from -scale out to the left edge of
                  // the gap. Its vertical extent ends at shiftX - 1 instead of -1.
                  shape.setRect(-current.scale, 1.0F, -rectangleRadius - innerOffset, current.shiftX + -1.0F);
               } else {
                  shape = this.borderShape;
                  Preconditions.checkNotNull(shape);
                  // Top band. With radius 0.5 and progress 0, it covers y from 1 down to 0.515,
                  // leaving the gap clear.
                  shape.setRect(leftPos, 1.0F, rightPos, rectangleRadius + innerOffset);
               }

               shape = this.borderShape;
               Preconditions.checkNotNull(shape);
               shape.draw();
               if (this.params.inverted) {
                  shape = this.borderShape;
                  Preconditions.checkNotNull(shape);
                  current = this.params;
                  // The right-hand band starts at radius plus the outer margin, so the two sides
                  // of the gap use different margins.
                  shape.setRect(rectangleRadius + offset, 1.0F, current.scale, current.shiftX + -1.0F);
               } else {
                  shape = this.borderShape;
                  Preconditions.checkNotNull(shape);
                  // Bottom band, from the gap's lower edge (radius plus outer margin) down to -1.
                  shape.setRect(leftPos, -rectangleRadius - offset, rightPos, -1.0F);
               }

               shape = this.borderShape;
               Preconditions.checkNotNull(shape);
               shape.draw();
               current = this.params;
               // A third full-height band is drawn only when both mirrored and inverted are false.
               // mirrored defaults to true, so this band is off until a caller clears it.
               if (!current.mirrored && !current.inverted) {
                  // A non-zero shiftX fills the strip it opens on the left, from -scale to -scale
                  // + shiftX. Otherwise the band covers rightPos to scale, which is empty when
                  // shiftY is 0 and scale is positive.
                  if (current.shiftX != 0.0F) {
                     shape = this.borderShape;
                     Preconditions.checkNotNull(shape);
                     current = this.params;
                     float left = -current.scale;
                     shape.setRect(left, 1.0F, current.shiftX + left, -1.0F);
                  } else {
                     shape = this.borderShape;
                     Preconditions.checkNotNull(shape);
                     shape.setRect(rightPos, 1.0F, this.params.scale, -1.0F);
                  }

                  shape = this.borderShape;
                  Preconditions.checkNotNull(shape);
                  shape.draw();
               }
            }

            // These two thin strips sit on the gap's edges, with vertex alphas 0.05 or 0.1 above
            // the band alpha. This makes each strip a gradient instead of a flat fill.
            if (this.params.inverted) {
               float lighter = 0.05F + alpha;
               VertexColors.setAlphas(this.borderColor, alpha, lighter, alpha, lighter);
               shape = this.borderShape;
               Preconditions.checkNotNull(shape);
               shape.setColors(this.borderColor);
               shape = this.borderShape;
               Preconditions.checkNotNull(shape);
               float negRadius = -rectangleRadius;
               // The strip reaches 0.001 into the gap, so no seam is left between it and the gap
               // edge.
               shape.setRect(negRadius - innerOffset, 1.0F, negRadius + 0.001F, this.params.shiftX + -1.0F);
               shape = this.borderShape;
               Preconditions.checkNotNull(shape);
               shape.draw();
               float lightest = 0.1F + alpha;
               // The second strip swaps which vertices get the lighter alpha compared with the
               // first, so its gradient runs the other way.
               VertexColors.setAlphas(this.borderColor, lightest, alpha, lightest, alpha);
               shape = this.borderShape;
               Preconditions.checkNotNull(shape);
               shape.setColors(this.borderColor);
               shape = this.borderShape;
               Preconditions.checkNotNull(shape);
               shape.setRect(-0.001F + rectangleRadius, 1.0F, rectangleRadius + offset, this.params.shiftX + -1.0F);
               shape = this.borderShape;
               Preconditions.checkNotNull(shape);
               shape.draw();
            } else {
               float lighter = 0.05F + alpha;
               // The first two vertices keep the band alpha and the last two get 0.05 more, giving
               // a vertical ramp across the strip.
               VertexColors.setAlphas(this.borderColor, alpha, alpha, lighter, lighter);
               shape = this.borderShape;
               Preconditions.checkNotNull(shape);
               shape.setColors(this.borderColor);
               shape = this.borderShape;
               Preconditions.checkNotNull(shape);
               // The upper strip runs from the band edge at radius + innerOffset to 0.001 inside
               // the gap.
               shape.setRect(leftPos, innerOffset + rectangleRadius, rightPos, -0.001F + rectangleRadius);
               shape = this.borderShape;
               Preconditions.checkNotNull(shape);
               shape.draw();
               float lightest = 0.1F + alpha;
               VertexColors.setAlphas(this.borderColor, lightest, lightest, alpha, alpha);
               shape = this.borderShape;
               Preconditions.checkNotNull(shape);
               shape.setColors(this.borderColor);
               shape = this.borderShape;
               Preconditions.checkNotNull(shape);
               float negRadius = -rectangleRadius;
               // The lower strip mirrors the upper one below the gap, using the outer margin
               // instead of the inner one.
               shape.setRect(leftPos, 0.001F + negRadius, rightPos, negRadius - offset);
               shape = this.borderShape;
               Preconditions.checkNotNull(shape);
               shape.draw();
            }
         }
      }

   }
}
