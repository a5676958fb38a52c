/*
 * Checks that a context factory built over the application module returns the Robolectric
 * application itself. It also checks that the audio and camera factories, reached through a
 * system-service lookup factory over that context, return the same instances as the application's
 * own getSystemService.
 */
package unnamed;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** U1: the host builds its providers from the application module; they hand out its services. */
@RunWith(RobolectricTestRunner.class)
public class SystemServiceProvidersTest {

    @Test
    public void providersReturnTheApplicationsSystemServices() {
        Application application = RuntimeEnvironment.getApplication();
        ApplicationContextFactory contextFactory =
                new ApplicationContextFactory(new ApplicationModule(application, application));
        SystemServiceLookupFactory lookupFactory = new SystemServiceLookupFactory(contextFactory);

        // assertSame checks identity, not equality, so a copied or wrapped context or service
        // would fail here.
        assertSame(application, contextFactory.get());
        assertSame(application.getSystemService(Context.AUDIO_SERVICE), new AudioManagerFactory(lookupFactory).get());
        assertSame(application.getSystemService(Context.CAMERA_SERVICE), new CameraManagerFactory(lookupFactory).get());
    }
}
