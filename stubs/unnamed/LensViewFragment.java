// Stand-in for the host's lens fragment: the lifecycle owner a lens view is attached under.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class LensViewFragment implements LifecycleOwner {
    public final LifecycleRegistry registry = new LifecycleRegistry();
    public final FragmentHolder holder = new FragmentHolder();
    public boolean attached;
    public boolean destroyed;
    public HostActivity hostActivity;
    public LensViewDelegate delegate;
    public Bitmap savedBitmap;
    public Rect savedWindow;
}
