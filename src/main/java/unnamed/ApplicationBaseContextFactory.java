/*
 * Returns the module's context field, not its application, as a Context; the field is checked at
 * module construction and again on each get call.
 */
package unnamed;

import android.content.Context;

public final class ApplicationBaseContextFactory implements Factory {

    private final ApplicationModule applicationModule;

    public ApplicationBaseContextFactory(final ApplicationModule applicationModule) {
        this.applicationModule = applicationModule;
    }

    @Override
    public Context get() {
        Context context = applicationModule.context;
        Preconditions2.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
