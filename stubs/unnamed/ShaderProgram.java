// Stand-in for the vision library's GL shader program with its attribute and uniform handles.
package unnamed;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

public class ShaderProgram {
    private final int program;

    public ShaderProgram(String vertexSource, String fragmentSource) {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, vertexSource));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
        GLES20.glLinkProgram(program);
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    public Uniform getUniform(String name) {
        return new Uniform(GLES20.glGetUniformLocation(program, name));
    }

    public Attribute getAttribute(String name) {
        return new Attribute(GLES20.glGetAttribLocation(program, name));
    }

    public void bind() {
        GLES20.glUseProgram(program);
    }

    public void unbind() {
        GLES20.glUseProgram(0);
    }

    public void release() {
        GLES20.glDeleteProgram(program);
    }

    public static class Uniform {
        private final int location;

        Uniform(int location) {
            this.location = location;
        }

        public void setMatrix(float[] matrix) {
            GLES20.glUniformMatrix4fv(location, 1, false, matrix, 0);
        }
    }

    public static class Attribute {
        private final int location;

        Attribute(int location) {
            this.location = location;
        }

        public void enable() {
            GLES20.glEnableVertexAttribArray(location);
        }

        public void disable() {
            GLES20.glDisableVertexAttribArray(location);
        }

        public void setPointer(FloatBuffer buffer, int size) {
            GLES20.glVertexAttribPointer(location, size, GLES20.GL_FLOAT, false, 0, buffer);
        }
    }

    public static ShaderProgramBuilder builder(GlContext context) {
        return new ShaderProgramBuilder();
    }
}
