// Stand-in for the host's storage space check that the IMAX core component takes.
package unnamed;

public class StorageSpace {
}
