// Stand-in for the host's builder of a layout spec for another resolution.
package unnamed;

import android.util.Size;

public class RenderSpecBuilder {
    public Size resolution;

    public LayoutSpec build() {
        return new LayoutSpec(resolution);
    }
}
