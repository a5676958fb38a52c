// Stand-in for the host's pair of application context and capture request.
package unnamed;

import android.content.Context;

public class ContextSessionHolder {

    public final Context context;
    public final CaptureRequest3 request;

    public ContextSessionHolder(Context context, CaptureRequest3 request) {
        this.context = context;
        this.request = request;
    }
}
