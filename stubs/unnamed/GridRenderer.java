// Stand-in for the host's IMAX renderer of the guide grid overlay.
package unnamed;

public class GridRenderer implements Renderer {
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
