// Stand-in for the host's deferred action.
package unnamed;

public interface Invokable {
    void invoke();
}
