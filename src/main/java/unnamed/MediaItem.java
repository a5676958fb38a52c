package unnamed;

import android.net.Uri;

/**
 * Items are identified by their content URI, and the ID and key both derive from it.
 */
public interface MediaItem {
	/**
	 * The ID of the media item, taken from the last segment of its URI.
	 */
	long getId();

	/**
	 * @return Media item content URI.
	 */
	Uri getUri();

	ListenableFuture getKey();

	CaptureMode getInfo();
}
