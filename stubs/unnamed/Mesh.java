// Stand-in for the host GL library's mesh: vertex positions and texture coordinates.
package unnamed;

public class Mesh {
    public final VertexBuffer positions;
    public final VertexBuffer textureCoordinates;

    private Mesh(VertexBuffer positions, VertexBuffer textureCoordinates) {
        this.positions = positions;
        this.textureCoordinates = textureCoordinates;
    }

    public static Mesh create(GlContext context, VertexBuffer positions, VertexBuffer textureCoordinates) {
        return new Mesh(positions, textureCoordinates);
    }
}
