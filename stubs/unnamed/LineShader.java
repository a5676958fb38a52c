// Stand-in for the vision library's line shader state: the program, its handles and line data.
package unnamed;

import android.opengl.Matrix;

import java.nio.FloatBuffer;

public class LineShader {
    public ShaderProgram program;
    public ShaderProgram.Uniform vertexTransformUniform;
    public ShaderProgram.Uniform projectionMatrixUniform;
    public ShaderProgram.Attribute vertexAttribute;
    public ShaderProgram.Attribute colorAttribute;
    public final float[] vertexTransform = new float[16];
    public final float[] projectionMatrix = new float[16];
    public float lineWidth = 1.0F;
    public FloatBuffer vertices;
    public FloatBuffer colors;

    public LineShader() {
        Matrix.setIdentityM(vertexTransform, 0);
        Matrix.setIdentityM(projectionMatrix, 0);
    }
}
