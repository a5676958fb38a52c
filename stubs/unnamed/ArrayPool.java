// Stand-in for the image loader's pool of reusable byte arrays.
package unnamed;

public interface ArrayPool {
}
