// Stand-in for the lens library's component module type.
package unnamed;

public interface LensViewModule {
}
