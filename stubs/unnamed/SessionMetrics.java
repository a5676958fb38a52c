// Stand-in for the host's media store inserter of a capture session: adds an item for a save
// request.
package unnamed;

public interface SessionMetrics {
    MediaStoreItem createMediaItem(long currentTimeMillis, String id, CaptureMode captureMode, SaveRequest saveRequest);
}
