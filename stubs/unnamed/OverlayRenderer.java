// Stand-in for the host's IMAX renderer of the captured-image overlay.
package unnamed;

public class OverlayRenderer implements Renderer {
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
