/*
 * Supplies the NotificationManager; get passes the provider's value to the static
 * provideNotificationManager, which takes a plain Object and casts it to SystemServiceLookup
 * before requesting the notification service.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerFactory implements Factory {

    private final Provider2 provider;

    public NotificationManagerFactory(final Provider2 provider) {
        this.provider = provider;
    }

    public static NotificationManager provideNotificationManager(final Object provider) {
        // A provider value of another type fails here with ClassCastException; a null service
        // fails the check below.
        NotificationManager notificationManager = (NotificationManager) ((SystemServiceLookup) provider).getService(Context.NOTIFICATION_SERVICE);
        Preconditions2.checkNotNull(notificationManager, "Cannot return null from a non-@Nullable @Provides method");
        return notificationManager;
    }

    @Override
    public Object get() {
        return provideNotificationManager(provider.get());
    }
}
