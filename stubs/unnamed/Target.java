// Stand-in for the image loader's load target.
package unnamed;

public interface Target {
}
