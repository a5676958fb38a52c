/*
 * Lifecycle shared by the renderers: resize to the surface, draw each frame, then release.
 */
package unnamed;

public interface Renderer {
   void draw();

   void release();

   void resize(int width, int height);
}
