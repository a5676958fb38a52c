// Stand-in for the host's IMAX renderer of the text overlay.
package unnamed;

public class TextRenderer implements Renderer {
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
