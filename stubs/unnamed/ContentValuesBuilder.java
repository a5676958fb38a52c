// Stand-in for the host's builder of a media store row: the values put into it, and those of a
// stored image (times, size, orientation, name) under the media store's column names.
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;

import java.io.File;

public class ContentValuesBuilder {
    public final ContentValues values = new ContentValues();
    public File file;
    public long takenAt;
    public long capturedAt;

    public ContentValuesBuilder(Context context) {
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public void put(String key, long value) {
        values.put(key, value);
    }

    public void put(String key, int value) {
        values.put(key, value);
    }

    public void putNull(String key) {
        values.putNull(key);
    }

    public void setWidth(int width) {
        values.put(MediaStore.MediaColumns.WIDTH, width);
    }

    public void setHeight(int height) {
        values.put(MediaStore.MediaColumns.HEIGHT, height);
    }

    public void setOrientation(int orientation) {
        values.put(MediaStore.MediaColumns.ORIENTATION, orientation);
    }

    public void setDisplayName(String name) {
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
    }

    public ContentValuesBuilder build() {
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, takenAt / 1000L);
        values.put(MediaStore.MediaColumns.DATE_TAKEN, capturedAt);
        return this;
    }
}
