// Stand-in for the host's object that the main component's graph provides through a(): it holds
// nothing here.
package unnamed;

public final class dww {
}
