/*
 * Wraps a content URI and capture mode as an immutable MediaItem, and derives the item's id from
 * the URI each time it is asked.
 */
package unnamed;

import android.net.Uri;

/**
 * A media item backed by a content URI.
 */
public final class MediaItemImpl implements MediaItem {
	private final Uri uri;
	private final CaptureMode info;

	public MediaItemImpl(Uri uri, CaptureMode info) {
		this.uri = uri;
		this.info = info;
	}

	@Override
	public final long getId() {
		// For ".../images/media/42" this returns 42. A non-numeric or missing last segment throws
		// NumberFormatException.
		return Long.parseLong(uri.getLastPathSegment());
	}

	@Override
	public final Uri getUri() {
		return uri;
	}

	@Override
	public final ListenableFuture getKey() {
		return FutureUtils.fromUri(uri);
	}

	@Override
	public final CaptureMode getInfo() {
		return info;
	}
}
