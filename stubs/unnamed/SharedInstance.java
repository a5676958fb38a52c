// Stand-in for the host object that Holder keeps.
package unnamed;

public final class SharedInstance {
}
