// Stand-in for the vision library's coloured rectangle shader.
package unnamed;

import android.opengl.GLES20;

public class RectShader {
    private ShaderProgram program;
    private final float[] transform = new float[16];
    private final float[] projection = new float[16];
    private final float[] corners = new float[8];
    private float[] colors = new float[16];

    public void setTransform(float[] transform) {
        System.arraycopy(transform, 0, this.transform, 0, 16);
    }

    public void setColors(float[] colors) {
        this.colors = colors.clone();
    }

    public void setRect(float left, float top, float right, float bottom) {
        float[] values = {left, top, right, top, left, bottom, right, bottom};
        System.arraycopy(values, 0, corners, 0, 8);
    }

    public void resize(int width, int height) {
        float aspect = (float) width / (float) height;
        android.opengl.Matrix.orthoM(projection, 0, -aspect, aspect, -1.0F, 1.0F, -1.0F, 1.0F);
    }

    public void draw() {
        if (program == null) {
            program = new ShaderProgram(
                    "attribute vec2 position;attribute vec4 color;uniform mat4 projection;uniform mat4 transform;varying vec4 vertexColor;void main() {  vertexColor = color;  gl_Position = projection * transform * vec4(position, 0., 1.);}",
                    "precision mediump float;varying vec4 vertexColor;void main() {  gl_FragColor = vertexColor;}");
        }
        program.bind();
        ShaderProgram.Attribute position = program.getAttribute("position");
        ShaderProgram.Attribute color = program.getAttribute("color");
        position.enable();
        position.setPointer(GlBuffers.toFloatBuffer(corners), 2);
        color.enable();
        color.setPointer(GlBuffers.toFloatBuffer(colors), 4);
        program.getUniform("projection").setMatrix(projection);
        program.getUniform("transform").setMatrix(transform);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        position.disable();
        color.disable();
        program.unbind();
    }

    public void release() {
        if (program != null) {
            program.release();
            program = null;
        }
    }
}
