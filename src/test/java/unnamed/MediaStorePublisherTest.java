/*
 * Builds the publisher through its factory from lambdas and proxies that record what reaches them,
 * then publishes batches. Video requests are checked for the values handed to the inserter, the
 * calls on the session sink, the metadata key and the upload schedule, and a failed insert is
 * checked too. Snapshot requests are checked through Robolectric's record of content-resolver
 * inserts, first with the settings gate closed, then open.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class MediaStorePublisherTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private final List<Object> scheduled = new ArrayList<>();
    private final VideoEntry video = new VideoEntry(new MediaKey("hash-1"));
    private final Uri videoUri = Uri.parse("content://media/external/video/media/5");
    /**
     * The value the inserter's result supplies; setting it to null makes the insert fail.
     */
    private Uri insertedUri = videoUri;
    /**
     * The last request passed to the inserter, kept so the test can read the values the publisher
     * filled in.
     */
    private SaveRequest saved;
    /**
     * Every CameraSettings method returns this value, which lets the test close and open the gate
     * the publisher consults.
     */
    private boolean allowed = true;

    /**
     * Records each sink call as a string, so event order and arguments can be compared as one
     * list.
     */
    private final SessionPolicy sink = new SessionPolicy() {
        @Override
        public void recordItem(Uri uri, CaptureMode captureMode, MediaStoreItem item) {
            events.add("record " + uri + " " + captureMode);
        }

        @Override
        public void complete(Uri uri, boolean success) {
            events.add("complete " + uri + " " + success);
        }

        @Override
        public void onPublished(Uri uri, List items) {
            events.add("published " + uri);
        }
    };

    private MediaStorePublisher publisher() {
        // Each call on this proxy returns the boxed allowed flag, so the gate reflects whatever
        // the test last set.
        CameraSettings gate = (CameraSettings) java.lang.reflect.Proxy.newProxyInstance(CameraSettings.class.getClassLoader(),
                new Class<?>[] {CameraSettings.class}, (proxy, method, args) -> allowed);
        // Stores the request and returns a supplier that is read later, so changing insertedUri
        // changes the outcome of the next publish.
        SessionMetrics inserter = (time, id, mode, request) -> {
            saved = request;
            return () -> insertedUri;
        };
        MetadataWriter writer = (builder, key) -> builder.values.put("key", key);
        // Every dependency comes through a provider lambda. The video repository knows only
        // videoUri, and the executor runs work inline, so each publish finishes before the
        // assertions run.
        return new MediaStorePublisherFactory(() -> inserter, new ImageStoreProvider(new ImageStore()), () -> sink,
                new ContentResolverHolderProvider(new ContentResolverHolder(app)), () -> (SnapshotRepository) Snapshot::new,
                () -> (VideoRepository) uri -> uri.equals(videoUri) ? video : null, new MetadataWriterProvider(writer),
                () -> (UploadScheduler) (entry, now) -> scheduled.add(entry), () -> gate, () -> (Executor) Runnable::run).get();
    }

    private static VideoPublishRequest videoRequest() {
        return new VideoPublishRequest(new File("/sdcard/DCIM/Camera/VID_1.mp4"), "VID_1", () -> "video/mp4", 1000L, null,
                () -> FrameRate.FPS_30, 2000L);
    }

    @Test
    public void videoIsInsertedWithItsValuesAndScheduled() {
        publisher().publish(new PublishBatch(Arrays.asList(videoRequest()), Collections.emptyList()));

        assertEquals("video/mp4", saved.mimeType);
        assertEquals(Long.valueOf(2000000L), saved.duration);
        assertEquals("VID_1", saved.title);
        assertEquals("VID_1.mp4", saved.source.getName());
        // The item is first recorded under a session uri the publisher reserves, then published
        // under the uri the insert returned.
        assertEquals(Arrays.asList("record content://session/1 VIDEO", "published " + videoUri), events);
        // The metadata writer received the key built from the entry's "hash-1".
        assertEquals("hash-1", video.metadata.values.get("key"));
        assertEquals(Arrays.asList(video), scheduled);

        // A failed insert completes the reserved item as failed and schedules nothing.
        insertedUri = null;
        events.clear();
        publisher().publish(new PublishBatch(Arrays.asList(videoRequest()), Collections.emptyList()));
        // With a null insert result, the reserved item is completed as failed and never published.
        assertEquals(Arrays.asList("record content://session/1 VIDEO", "complete content://session/1 false"), events);
        // Still one entry, the one scheduled by the first publish.
        assertEquals(1, scheduled.size());
    }

    @Test
    public void snapshotIsInsertedIntoTheImagesWithItsValues() {
        SnapshotPublishRequest request = new SnapshotPublishRequest(new File("/sdcard/DCIM/Camera/IMG_2.jpg"), 1700000000000L,
                new FrameTimestamp(SystemClock.elapsedRealtimeNanos()), 1920, 1080, 90);
        // With the gate closed, the snapshot is not inserted at all.
        allowed = false;
        publisher().publish(new PublishBatch(Collections.emptyList(), Arrays.asList(request)));
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());

        allowed = true;
        publisher().publish(new PublishBatch(Collections.emptyList(), Arrays.asList(request)));
        // The snapshot goes into the external images collection through the application's content
        // resolver.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri());
        ContentValues values = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("IMG_2.jpg", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals(Integer.valueOf(1920), values.getAsInteger(MediaStore.MediaColumns.WIDTH));
        assertEquals(Integer.valueOf(1080), values.getAsInteger(MediaStore.MediaColumns.HEIGHT));
        assertEquals(Integer.valueOf(90), values.getAsInteger(MediaStore.MediaColumns.ORIENTATION));
        assertEquals(1, scheduled.size());
        // The scheduled snapshot carries a uri after insertion.
        assertNotNull(((Snapshot) scheduled.get(0)).uri);
    }
}
