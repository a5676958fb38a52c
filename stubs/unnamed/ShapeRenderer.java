// Stand-in for the host's IMAX renderer of the target shape overlay.
package unnamed;

public class ShapeRenderer implements Renderer {
    @Override
    public void draw() {
    }

    @Override
    public void release() {
    }

    @Override
    public void resize(int width, int height) {
    }
}
