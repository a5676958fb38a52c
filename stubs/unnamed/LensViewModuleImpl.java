// Stand-in for the lens library's component module.
package unnamed;

public final class LensViewModuleImpl implements LensViewModule {
}
