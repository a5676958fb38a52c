// Stand-in for the host's update that says nothing was loaded.
package unnamed;

public class EmptyRequest {
}
