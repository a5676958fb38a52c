/*
 * Places, updates and removes placeholder images in ImageStore, each keyed by a Uri. The insert
 * methods store a placeholder and return a PlaceholderHandle wrapping that Uri, and callers pass
 * the handle back to fetch, replace or remove it. Bitmaps are wrapped as a BitmapDrawable built
 * with the context's resources, then as a PlaceholderDrawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

public final class PlaceholderManager {
    private static final String TAG = Logger3.createTag("PlaceholderMgr");
    private final Context context;
    private final ImageStore imageStore;

    public PlaceholderManager(Context context, ImageStore imageStore) {
        this.context = context;
        this.imageStore = imageStore;
    }

    private final PlaceholderDrawable toPlaceholder(Bitmap bitmap) {
        return new PlaceholderDrawable(new BitmapDrawable(this.context.getResources(), bitmap));
    }

    /**
     * The bytes are decoded before name is looked at; name is only checked for null, which throws
     * IllegalArgumentException before anything is stored.
     */
    public final PlaceholderHandle insertBitmapPlaceholder(String name, byte[] data, long timestamp, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        PlaceholderDrawable placeholder = toPlaceholder(BitmapFactory.decodeByteArray(data, 0, data.length, options));
        if (name != null) {
            this.imageStore.addDrawablePlaceholder(placeholder, timestamp, uri);
            return new PlaceholderHandle(uri);
        }
        throw new IllegalArgumentException("Null argument passed to insertPlaceholder");
    }

    public final PlaceholderHandle insertPlaceholder(ImageDescriptor imageDescriptor, long timestamp, Uri uri) {
        this.imageStore.addImagePlaceholder(imageDescriptor, timestamp, uri);
        return new PlaceholderHandle(uri);
    }

    /**
     * Returns the store's result for the handle's Uri; a null handle fails on the field read.
     */
    public final Maybe getPlaceholderFuture(PlaceholderHandle placeholderHandle) {
        return this.imageStore.getPlaceholder(placeholderHandle.uri);
    }

    public final void setPlaceholderBitmap(PlaceholderHandle placeholderHandle, Bitmap bitmap) {
        setPlaceholder(placeholderHandle, toPlaceholder(bitmap));
    }

    public final void setPlaceholder(PlaceholderHandle placeholderHandle, PlaceholderCallback placeholderCallback) {
        nzd.a(placeholderHandle);
        this.imageStore.updatePlaceholder(placeholderHandle.uri, placeholderCallback);
    }

    /**
     * A null handle only logs a warning under TAG; nothing is removed and no exception is thrown.
     */
    public final void removePlaceholder(PlaceholderHandle placeholderHandle) {
        if (placeholderHandle != null) {
            this.imageStore.removePlaceholder(placeholderHandle.uri);
        } else {
            Logger3.warn(TAG);
        }
    }
}
