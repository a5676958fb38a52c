// Stand-in for the host's effects processor of the recording stream: draws into an output surface
// and takes the camera's frames on its input surface.
package unnamed;

import android.util.Size;
import android.view.Surface;

public interface EffectsProcessor {
    void setOutput(Surface surface, Size size);

    oxj inputSurface();
}
