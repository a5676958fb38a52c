// Stand-in for the host GL library's buffer of vertex data.
package unnamed;

public class VertexBuffer {
    public final float[] values;

    private VertexBuffer(float[] values) {
        this.values = values;
    }

    public static VertexBuffer of(float[] values) {
        return new VertexBuffer(values);
    }
}
