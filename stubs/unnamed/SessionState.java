// Stand-in for the host's storage state of a session: scoped storage in use, media type column
// supported.
package unnamed;

public class SessionState {
    public final boolean scopedStorage;
    public final boolean mediaTypeSupported;

    public SessionState(boolean scopedStorage, boolean mediaTypeSupported) {
        this.scopedStorage = scopedStorage;
        this.mediaTypeSupported = mediaTypeSupported;
    }
}
