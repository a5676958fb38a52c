/*
 * Collects an image file path and a capture time, then emits the MediaStore column values used to
 * insert a new image row. The session flags decide which columns are written.
 */
package unnamed;

import java.io.File;

public final class ImageValuesBuilder {
	private final SessionState flags;
	public String path;
	/**
	 * -1 marks "not set", which makes build() fail its argument check until setDateTaken() is
	 * called.
	 */
	private long takenTime = -1L;

	public ImageValuesBuilder(SessionState session) {
		flags = session;
	}

	public final ContentValuesBuilder build() {
		Preconditions.checkNotNull((Object) path);
		Preconditions.checkArgument((takenTime >= 0L));
		ContentValuesBuilder contentValuesBuilder = ContentValuesBuilderFactory
				.create();
		// Under scoped storage only the file name is stored. For example,
		// "/sdcard/DCIM/Camera/IMG_1.jpg" becomes "IMG_1.jpg", filed under the relative path.
		// Times here are in seconds.
		if (flags.scopedStorage) {
			long seconds = System.currentTimeMillis() / 1000L;
			contentValuesBuilder.put("_display_name", new File(path).getName());
			contentValuesBuilder.put("date_added", seconds);
			contentValuesBuilder.put("date_modified", seconds);
			contentValuesBuilder.put("is_pending", (int) 1);
			// Pending entries expire one day after creation.
			contentValuesBuilder.put("date_expires", seconds + 86400L);
			contentValuesBuilder.put("relative_path", "DCIM/Camera");
		} else {
			// Without scoped storage the full path goes in _data.
			contentValuesBuilder.put("_data", path);
			contentValuesBuilder.put("date_modified", 0);
			if (flags.mediaTypeSupported) {
				contentValuesBuilder.put("media_type", 0);
			} else {
				contentValuesBuilder.put("is_pending", (int) 1);
			}
		}
		// mime_type is set to null on every path through build().
		contentValuesBuilder.putNull("mime_type");
		contentValuesBuilder.put("datetaken", takenTime);
		return contentValuesBuilder;
	}

	public final void setDateTaken(long dateTaken) {
		// Zero and negative times are rejected, so setDateTaken(0) throws "invalid image taken
		// time 0".
		if (dateTaken <= 0L) {
			throw new IllegalArgumentException(
					new StringBuilder(45).append("invalid image taken time ")
							.append(dateTaken).toString());
		}
		takenTime = dateTaken;
	}
}
