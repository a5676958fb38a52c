// Stand-in for the host's media store writer of a capture session.
package unnamed;

public class MediaStoreWriter {
}
