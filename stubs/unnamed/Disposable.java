// Stand-in for the host's marker of parts disposed with their owner.
package unnamed;

public interface Disposable {
}
