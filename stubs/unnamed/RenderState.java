// Stand-in for the host's render state of a loaded image.
package unnamed;

public interface RenderState {
}
