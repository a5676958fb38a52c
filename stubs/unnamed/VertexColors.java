// Stand-in for the vision library's helper filling four RGBA vertex colours.
package unnamed;

public final class VertexColors {
    private VertexColors() {
    }

    public static void setRgb(float[] colors, float[] rgb) {
        for (int vertex = 0; vertex < 4; vertex++) {
            System.arraycopy(rgb, 0, colors, vertex * 4, 3);
        }
    }

    public static void setAlphas(float[] colors, float first, float second, float third, float fourth) {
        colors[3] = first;
        colors[7] = second;
        colors[11] = third;
        colors[15] = fourth;
    }
}
