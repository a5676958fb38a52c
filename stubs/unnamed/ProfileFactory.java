// Stand-in for the host's factory of recording profiles; ProfileHolder keeps one shared instance.
package unnamed;

public class ProfileFactory {
}
