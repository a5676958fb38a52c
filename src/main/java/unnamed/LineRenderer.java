/*
 * Draws three coloured line segments from the origin that follow the rotation matrix held by a
 * MotionSource. These lines are created only when Capabilities reports the overlay as enabled. On
 * each draw, the renderer copies the 3x3 rotation under a lock and turns its columns into segment
 * end points in lineTransform. It then copies those points into lineData and uploads them to a
 * LineShader with a fixed colour per segment. The shader program is compiled on the first draw,
 * and resize supplies the orthographic projection it uses. When the overlay is off, or after
 * release, lineState is null and every method returns immediately.
 */
package unnamed;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

public final class LineRenderer implements Renderer {
   private final MotionSource motionSource;
   /**
    * Public and replaceable. draw checks it for null and for a length that is a multiple of 6
    * floats, which is one segment of two xyz vertices.
    */
   public float[] lineData;
   /**
    * Six xyz vertices: the origin paired with each scaled rotation column.
    */
   private final float[] lineTransform = new float[18];
   /**
    * Six xyz vertex colours passed to the shader's colour attribute, despite the field name.
    */
   private final float[] identityTransform = new float[18];
   private final RenderParams params;
   private LineShader lineState;

   public LineRenderer(RenderParams params, MotionSource motionSource, Capabilities capabilities) {
      this.params = params;
      this.motionSource = motionSource;
      LogLevel level = LogLevels.CURRENT;
      // With the overlay disabled, neither the shader nor lineData is created.
      if (capabilities.isOverlayEnabled()) {
         LineShader shader = new LineShader();
         this.lineState = shader;
         this.lineData = new float[18];
      } else {
         this.lineState = null;
      }

   }

   @Override
   public final void release() {
      // Releases the compiled program, if any, and then drops the shader. The renderer cannot draw
      // again after this, because draw returns when lineState is null.
      if (this.lineState != null) {
         LineShader shader = this.lineState;
         ShaderProgram program = shader.program;
         if (program != null) {
            program.release();
            shader.program = null;
         }

         this.lineState = null;
      }

   }

   @Override
   public final void resize(int width, int height) {
      if (this.lineState != null) {
         LineShader shader = this.lineState;
         Preconditions.checkNotNull(shader);
         // The division is in float, so a height of 0 gives an infinite or NaN aspect rather than
         // an exception.
         float aspect = (float)width / (float)height;
         // x spans plus and minus the aspect ratio and y spans -1 to 1. For example, 1920x1080
         // gives x from about -1.78 to 1.78, so a unit segment keeps its length on screen in
         // either direction.
         Matrix.orthoM(shader.projectionMatrix, 0, -aspect, aspect, -1.0F, 1.0F, -1.0F, 1.0F);
      }

   }

   @Override
   public final void draw() {
      if (this.lineState != null) {
         MotionSource source = this.motionSource;
         float[] rotation = new float[9];
         // The copy happens while holding the array's monitor, so a writer that locks the same
         // array cannot change it mid-copy. The rest of draw uses only the local copy.
         synchronized (source.rotationMatrix) {
            System.arraycopy(source.rotationMatrix, 0, rotation, 0, 9);
         }

         float scale = this.params.scale;
         float[] values = this.lineTransform;
         values[0] = 0.0F;
         values[1] = 0.0F;
         values[2] = 0.0F;
         // Each second vertex is one column of the row-major rotation, with its x component
         // multiplied by params.scale. For example, the identity rotation with scale 2 gives end
         // points (2,0,0), (0,1,0) and (0,0,1).
         values[3] = rotation[0] * scale;
         values[4] = rotation[3];
         values[5] = rotation[6];
         values[6] = 0.0F;
         values[7] = 0.0F;
         values[8] = 0.0F;
         values[9] = rotation[1] * scale;
         values[10] = rotation[4];
         values[11] = rotation[7];
         values[12] = 0.0F;
         values[13] = 0.0F;
         values[14] = 0.0F;
         values[15] = rotation[2] * scale;
         values[16] = rotation[5];
         values[17] = rotation[8];
         values = this.lineData;
         if (values != null) {
            System.arraycopy(this.lineTransform, 0, values, 0, 18);
         }

         values = this.identityTransform;
         // The colours are assigned in pairs, so both ends of a segment share one colour: red for
         // the first segment, green for the second and blue for the third. The fragment shader
         // fixes alpha at 1.
         values[0] = 1.0F;
         values[1] = 0.0F;
         values[2] = 0.0F;
         values[3] = 1.0F;
         values[4] = 0.0F;
         values[5] = 0.0F;
         values[6] = 0.0F;
         values[7] = 1.0F;
         values[8] = 0.0F;
         values[9] = 0.0F;
         values[10] = 1.0F;
         values[11] = 0.0F;
         values[12] = 0.0F;
         values[13] = 0.0F;
         values[14] = 1.0F;
         values[15] = 0.0F;
         values[16] = 0.0F;
         values[17] = 1.0F;
         LineShader shader = this.lineState;
         Preconditions.checkNotNull(shader);
         float[] lines = this.lineData;
         float[] colors = this.identityTransform;
         // An odd length would leave a dangling vertex. In that case the error is logged and
         // vertices is set to null, so this frame draws nothing.
         if (lines != null && lines.length % 6 == 0) {
            shader.lineWidth = 8.0F;
            shader.vertices = GlBuffers.toFloatBuffer(lines);
            shader.colors = GlBuffers.toFloatBuffer(colors);
         } else {
            int length = lines.length;
            Log.e("LineShader", new StringBuilder(52).append("Tried to draw a set of lines with ").append(length).append(" floats").toString());
            shader.vertices = null;
         }

         shader = this.lineState;
         Preconditions.checkNotNull(shader);
         // The program is compiled on the first draw, which runs on the GL thread. Its uniform and
         // attribute handles are looked up once and kept on the shader.
         if (shader.program == null) {
            shader.program = new ShaderProgram("attribute vec3 vertexAttrib;attribute vec3 vertexColorAttrib;uniform mat4 projectionMatrix;uniform mat4 vertexTransform;varying vec3 vertexColor;void main() {  vertexColor = vertexColorAttrib;  gl_Position = projectionMatrix * vertexTransform * vec4(vertexAttrib, 1.);}", "precision mediump float;varying vec3 vertexColor;void main() {  gl_FragColor = vec4(vertexColor, 1.);}");
            shader.vertexTransformUniform = shader.program.getUniform("vertexTransform");
            shader.projectionMatrixUniform = shader.program.getUniform("projectionMatrix");
            shader.vertexAttribute = shader.program.getAttribute("vertexAttrib");
            shader.colorAttribute = shader.program.getAttribute("vertexColorAttrib");
         }

         if (shader.vertices != null) {
            ShaderProgram program = shader.program;
            Preconditions.checkNotNull(program);
            program.bind();
            shader.vertexAttribute.enable();
            shader.vertexAttribute.setPointer(shader.vertices, 3);
            shader.colorAttribute.enable();
            shader.colorAttribute.setPointer(shader.colors, 3);
            shader.vertexTransformUniform.setMatrix(shader.vertexTransform);
            shader.projectionMatrixUniform.setMatrix(shader.projectionMatrix);
            GLES20.glLineWidth(shader.lineWidth);
            // Each vertex has three floats, so the count is the buffer capacity divided by 3,
            // which is 6 for the three segments.
            GLES20.glDrawArrays(1, 0, shader.vertices.capacity() / 3);
            shader.vertexAttribute.disable();
            shader.colorAttribute.disable();
            program.unbind();
         }

      }
   }
}
