/*
 * Runs one load task and checks that the target's onUriLoaded receives the same uri and capture
 * mode, plus a media item built from that uri.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class LoadUriTaskTest {
    @Test
    public void loadedUriReachesTheTargetWithItsMediaItem() {
        Object[] loaded = new Object[3];
        // A dynamic proxy target: it copies the three onUriLoaded arguments into loaded and
        // returns null for every call.
        RequestTarget target = (RequestTarget) Proxy.newProxyInstance(RequestTarget.class.getClassLoader(),
                new Class<?>[] {RequestTarget.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onUriLoaded")) {
                        System.arraycopy(args, 0, loaded, 0, 3);
                    }
                    return null;
                });
        Uri uri = Uri.parse("content://media/external/images/media/42");

        new LoadUriTask(new ImageLoadRequest(target), uri, CaptureMode.PORTRAIT, new MediaItemImpl(uri, CaptureMode.PORTRAIT)).run();

        assertSame(uri, loaded[0]);
        assertSame(CaptureMode.PORTRAIT, loaded[1]);
        MediaItem item = (MediaItem) loaded[2];
        // 42 is the uri's last path segment, the id the item is expected to report.
        assertEquals(42L, item.getId());
        assertSame(CaptureMode.PORTRAIT, item.getInfo());
    }
}
