// Stand-in for the host's image processor of the frame pipeline.
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public class ImageProcessor2 {

    public ImageProcessor2(Settings2 settings, Provider2 frameProvider, ProcessingConfig config, TimeSource timeSource, Capabilities capabilities, Executor executor, Context context, ProcessingOptions options, ImageSettings imageSettings) {
    }
}
