// Stand-in for the host's holder of the application context and its content resolver.
package unnamed;

import android.content.ContentResolver;
import android.content.Context;

public class ContentResolverHolder {
    public final Context context;
    public final ContentResolver resolver;

    public ContentResolverHolder(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
    }
}
