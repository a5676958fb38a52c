// Stand-in for the host's constraint layout params under their obfuscated name: a is a guideline's
// distance from the start, in pixels.
package unnamed;

import android.view.ViewGroup;

public class ce extends ViewGroup.LayoutParams {
    public int a = -1;

    public ce(int width, int height) {
        super(width, height);
    }
}
