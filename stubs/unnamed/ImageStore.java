// Stand-in for the host's store of pending items: keeps each placeholder under its uri.
package unnamed;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class ImageStore {
    public final Map<Uri, Object> placeholders = new HashMap<>();

    public void addDrawablePlaceholder(PlaceholderDrawable placeholder, long timestamp, Uri uri) {
        placeholders.put(uri, placeholder);
    }

    public void addImagePlaceholder(ImageDescriptor imageDescriptor, long timestamp, Uri uri) {
        placeholders.put(uri, imageDescriptor);
    }

    public Maybe getPlaceholder(Uri uri) {
        return Maybe.ofNullable(placeholders.get(uri));
    }

    public void updatePlaceholder(Uri uri, PlaceholderCallback placeholder) {
        placeholders.put(uri, placeholder);
    }

    public void removePlaceholder(Uri uri) {
        placeholders.remove(uri);
    }

    private int reserved;
    public final Map<Uri, Uri> updates = new HashMap<>();

    public Uri reserveUri() {
        return Uri.parse("content://session/" + ++reserved);
    }

    public void update(Uri uri, Uri storedUri) {
        updates.put(uri, storedUri);
    }
}
