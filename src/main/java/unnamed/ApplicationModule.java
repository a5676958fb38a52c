/*
 * Holds the Application and a separate Context read by the application-level factories, rejecting
 * either when null at construction.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public final class ApplicationModule {

    public final Application application;
    public final Context context;

    public ApplicationModule(final Application application, final Context context) {
        Preconditions.checkNotNull(application);
        Preconditions.checkNotNull(context);
        this.application = application;
        this.context = context;
    }
}
