// Stand-in for the host's data source of the item viewer.
package unnamed;

public interface ViewerDataSource {
}
