// Stand-in for the host's toasts: shows a string resource, formatted, on the application.
package unnamed;

import android.app.AppGlobals;
import android.app.Application;
import android.widget.Toast;

public final class Toaster {

    private Toaster() {}

    public static void show(int resourceId, Object... arguments) {
        Application application = AppGlobals.getInitialApplication();
        Toast.makeText(application, application.getString(resourceId, arguments), Toast.LENGTH_SHORT).show();
    }
}
