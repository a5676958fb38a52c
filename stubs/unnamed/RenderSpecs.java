// Stand-in for the host's render spec maker: the preview fills the screen's width at the spec's
// aspect ratio, from the top.
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.WindowInsets;

import java.util.function.Supplier;

public final class RenderSpecs {
    private RenderSpecs() {}

    public static RenderSpec create(LayoutSpec spec, ScreenMetrics screen, Context context, DisplayHelper displayHelper,
            Supplier<WindowInsets> insets, boolean supportsCinematicAspectRatio) {
        int width = Math.min(screen.width, screen.height);
        int height = width * Math.max(spec.previewSize.getWidth(), spec.previewSize.getHeight())
                / Math.min(spec.previewSize.getWidth(), spec.previewSize.getHeight());
        return new RenderSpec(new Rect(0, 0, width, height), new Rect(0, 0, width, Math.max(screen.width, screen.height)));
    }
}
