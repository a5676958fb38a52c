// Stand-in for the host's factory of the bottom bar's thumbnail view: it hands out the view it was
// given.
package unnamed;

import com.google.android.apps.camera.bottombar.RoundedThumbnailView;

public final class RoundedThumbnailViewFactory implements Factory {
    private final RoundedThumbnailView view;

    public RoundedThumbnailViewFactory(RoundedThumbnailView view) {
        this.view = view;
    }

    @Override
    public RoundedThumbnailView get() {
        return view;
    }
}
