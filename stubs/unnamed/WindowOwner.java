// Stand-in for the host's window owner of a toolbar: the toolbar and the window's callback.
package unnamed;

import android.view.Window;
import android.widget.Toolbar;

public class WindowOwner {
    public final Toolbar toolbar;
    public Window.Callback windowCallback;

    public WindowOwner(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
