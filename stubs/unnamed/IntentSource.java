// Stand-in for the host's source of the intent that launched the camera.
package unnamed;

import android.content.Intent;

public interface IntentSource {
    Intent getIntent();
}
