// Stand-in for the host's image filter applied to a loaded image.
package unnamed;

public interface Filter {
}
