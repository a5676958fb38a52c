/*
 * Supplies MediaStore's external video content URI through a static method other factories call
 * directly, and through get().
 */
package unnamed;

import android.net.Uri;
import android.provider.MediaStore;

public final class VideoContentUri implements BindingFactory {
	public static Uri getExternalVideoUri() {
		Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		Preconditions2.checkNotNull(uri,
				"Cannot return null from a non-@Nullable @Provides method");
		return uri;
	}

	@Override
	public final Object get() {
		return getExternalVideoUri();
	}
}
