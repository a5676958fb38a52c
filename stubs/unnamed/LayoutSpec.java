// Stand-in for the host's layout spec: the preview size it lays out.
package unnamed;

import android.util.Size;

public class LayoutSpec {
    public final Size previewSize;

    public LayoutSpec(Size previewSize) {
        this.previewSize = previewSize;
    }

    public Size previewSize() {
        return previewSize;
    }

    public RenderSpecBuilder toBuilder() {
        RenderSpecBuilder builder = new RenderSpecBuilder();
        builder.resolution = previewSize;
        return builder;
    }
}
