/*
 * Tests a placeholder manager made by its factory over an ImageStore the test holds. A PNG
 * placeholder is inserted, replaced by another drawable and then removed. An insert without a name
 * is refused and leaves the store empty.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PlaceholderManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ImageStore store = new ImageStore();
    /**
     * The test keeps the store itself, so it can check store.placeholders directly.
     */
    private final PlaceholderManager manager = (PlaceholderManager) new PlaceholderManagerFactory(
            new ApplicationContextFactory(new ApplicationModule(app, app)), new ImageStoreProvider(store)).get();
    private final Uri uri = Uri.parse("content://media/external/images/media/7");

    @Test
    public void placeholderIsAddedReplacedAndRemoved() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 6 bitmap compressed to PNG bytes, the encoded image the manager is given.
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        PlaceholderHandle handle = manager.insertBitmapPlaceholder("IMG_1", png.toByteArray(), 1000L, uri);
        // A freshly inserted handle already has a placeholder.
        assertTrue(manager.getPlaceholderFuture(handle).isPresent());

        PlaceholderDrawable other = new PlaceholderDrawable(null);
        manager.setPlaceholder(handle, other);
        assertSame(other, manager.getPlaceholderFuture(handle).get());

        // Removing null must not throw.
        manager.removePlaceholder(null);
        manager.removePlaceholder(handle);
        assertFalse(manager.getPlaceholderFuture(handle).isPresent());
    }

    @Test
    public void placeholderWithoutNameIsRefused() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        try {
            manager.insertBitmapPlaceholder(null, png.toByteArray(), 1000L, uri);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // The refused insert left nothing behind in the store.
        assertTrue(store.placeholders.isEmpty());
    }
}
