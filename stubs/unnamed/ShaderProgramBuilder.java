// Stand-in for the host GL library's program builder: the shaders attached are linked into a
// ShaderProgram.
package unnamed;

import android.opengl.GLES20;

public class ShaderProgramBuilder {
    private String vertexSource;
    private String fragmentSource;

    public void attach(Handle<Shader> shader) {
        if (shader.get().type == GLES20.GL_VERTEX_SHADER) {
            vertexSource = shader.get().source;
        } else {
            fragmentSource = shader.get().source;
        }
    }

    public ShaderProgram build() {
        return new ShaderProgram(vertexSource, fragmentSource);
    }
}
