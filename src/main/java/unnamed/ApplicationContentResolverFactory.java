/*
 * Returns the ContentResolver of the module's Application object rather than of its separate
 * context field, fetched on each get call and null-checked before being returned.
 */
package unnamed;

import android.content.ContentResolver;

public final class ApplicationContentResolverFactory implements Factory {

    private final ApplicationModule applicationModule;

    public ApplicationContentResolverFactory(final ApplicationModule applicationModule) {
        this.applicationModule = applicationModule;
    }

    @Override
    public ContentResolver get() {
        ContentResolver contentResolver = applicationModule.application.getContentResolver();
        Preconditions2.checkNotNull(contentResolver, "Cannot return null from a non-@Nullable @Provides method");
        return contentResolver;
    }
}
