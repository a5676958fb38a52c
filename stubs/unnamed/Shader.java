// Stand-in for the host GL library's shader: its GL type and source.
package unnamed;

import android.opengl.GLES20;

public class Shader {
    public final int type;
    public final String source;

    private Shader(int type, String source) {
        this.type = type;
        this.source = source;
    }

    public static Shader vertex(GlContext context, String source) {
        return new Shader(GLES20.GL_VERTEX_SHADER, source);
    }

    public static Shader fragment(GlContext context, String source) {
        return new Shader(GLES20.GL_FRAGMENT_SHADER, source);
    }
}
