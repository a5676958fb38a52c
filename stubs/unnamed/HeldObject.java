// Stand-in for the host value that an ObjectHolder holds.
package unnamed;

public class HeldObject {
}
