// Stand-in for the host's lifecycle owner type.
package unnamed;

public interface LifecycleOwner {
}
