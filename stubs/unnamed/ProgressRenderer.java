// Stand-in for the host's IMAX renderer of the capture progress overlay.
package unnamed;

public class ProgressRenderer implements Renderer {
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
