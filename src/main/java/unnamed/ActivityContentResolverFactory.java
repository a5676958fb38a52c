/*
 * Returns the ContentResolver of the module's activity, read again on each get call and checked to
 * be non-null before it is handed out.
 */
package unnamed;

import android.content.ContentResolver;

public final class ActivityContentResolverFactory implements Factory {

    private final ActivityModule activityModule;

    public ActivityContentResolverFactory(final ActivityModule activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public Object get() {
        ContentResolver contentResolver = activityModule.activity.getContentResolver();
        Preconditions2.checkNotNull(contentResolver, "Cannot return null from a non-@Nullable @Provides method");
        return contentResolver;
    }
}
