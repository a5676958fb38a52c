// Stand-in for the host's data of a captured item: size, orientation, MIME type, metadata, and the
// view that shows it.
package unnamed;

import android.view.View;

public class ItemData {
    public final ImageDescriptor size;
    public final int orientation;
    public final String mimeType;
    public final ItemMetadata metadata;

    public ItemData(ImageDescriptor size, int orientation, String mimeType, ItemMetadata metadata) {
        this.size = size;
        this.orientation = orientation;
        this.mimeType = mimeType;
        this.metadata = metadata;
    }

    public ImageDescriptor size() {
        return size;
    }

    public int orientation() {
        return orientation;
    }

    public ItemMetadata getMetadata() {
        return metadata;
    }

    public void setRequestedSize(int width, int height) {
    }

    /** Shows the item in the view it is given. */
    public View createView(Maybe<View> view, ViewerDataSource dataSource, ItemViewCallback callback) {
        return view.get();
    }
}
