/*
 * Runs a ZslCaptureSession burst against hand-built host parts. A listener registry pushes a fixed
 * list of frames as soon as a listener registers, and a components object logs the end of its
 * transaction. An acquirer logs its release, and reflection proxies log every call made to them.
 * Every frame's burst info is built with the value 100. The tests check which images reach the
 * processor and which calls, including the teardown steps, were made.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZslCaptureSessionTest {
    private final List<String> calls = new ArrayList<>();
    private final List<Image> processed = new ArrayList<>();
    private Throwable error;

    /** A host part that only notes the calls made to it. */
    private <T> T host(Class<T> type) {
        // Logs each call as Type.method; a method whose return type is the interface gets the
        // proxy back so chained calls keep working, and every other method returns null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            calls.add(type.getSimpleName() + "." + method.getName());
            if (method.getName().equals("onError")) {
                // The second argument of onError is kept so a test can check the failure's type.
                error = (Throwable) args[1];
            }
            return method.getReturnType() == type ? proxy : null;
        }));
    }

    private static Image image(long id) {
        return new Image() {
            @Override
            public long getId() {
                return id;
            }

            // Returns at once, so the session never waits on these images.
            @Override
            public void awaitComplete() {
            }
        };
    }

    private static FrameEvent frame(long timestamp, Image image) {
        return new FrameEvent() {
            @Override
            public FrameInfo2 getFrameInfo() {
                return new FrameInfo2(timestamp);
            }

            @Override
            public Image getImage() {
                return image;
            }
        };
    }

    /** The buffer delivers these frames as soon as a listener registers. */
    private ZslCaptureSession session(FrameEvent... frames) {
        // Delivers every frame synchronously inside register, so the whole burst has arrived
        // before register returns.
        ListenerRegistry registry = new ListenerRegistry() {
            @Override
            public void register(ImageListener listener) {
                for (FrameEvent frame : frames) {
                    listener.onImageAvailable(frame);
                }
            }

            @Override
            public void unregister(ImageListener listener) {
                calls.add("unregister");
            }
        };
        CameraComponents components = new CameraComponents() {
            @Override
            public ListenerRegistry getListenerRegistry() {
                return registry;
            }

            @Override
            public StreamConfig getConfig() {
                return new StreamConfig(2);
            }

            @Override
            public CaptureTransaction getTransaction() {
                // Logging the transaction's end shows whether the session closes it, even on
                // failure.
                return () -> calls.add("transaction.end");
            }
        };
        FrameAcquirer acquirer = new FrameAcquirer() {
            @Override
            public ImageRecord acquire(ImageHandle imageHandle) {
                return host(ImageRecord.class);
            }

            @Override
            public void release() {
                calls.add("acquirer.release");
            }
        };
        // The processor only collects the images it is handed, and each frame gets burst info
        // built with 100, whatever handle and info it comes with.
        return new ZslCaptureSession(() -> host(ImageHandle.class), components, new Tracer(),
                (images, releasable, request) -> processed.addAll(images),
                (handle, info) -> new BurstFrameInfo(100L), acquirer, 2);
    }

    @Test
    public void burstCollectsTheFramesAfterTheConvergenceFrame() throws Exception {
        Image first = image(1);
        Image second = image(2);
        // Of the frames at 90, 110, 120 and 130, only the images at 110 and 120 are expected to be
        // processed: the frame before 100 is skipped and collection ends after two.
        ZslCaptureSession session = session(frame(90L, image(0)), frame(110L, first), frame(120L, second), frame(130L, image(3)));
        session.capture(() -> calls.add("releasable.close"), new CaptureRequest(host(ImageCaptureSession.class), host(ImageLoadTarget.class)));

        assertEquals(Arrays.asList(first, second), processed);
        assertTrue(calls.containsAll(Arrays.asList("ImageCaptureSession.start", "ImageCaptureSession.startBurst", "unregister",
                "acquirer.release", "transaction.end", "releasable.close")));
        // onFrameReceived is expected once per collected frame, not once per delivered frame.
        assertEquals(2, calls.stream().filter("ImageCaptureSession.onFrameReceived"::equals).count());
        assertTrue(!calls.contains("ImageCaptureSession.abort") && error == null);
    }

    @Test
    public void burstWithoutImagesAbortsAndReportsTheFailure() throws Exception {
        // These frames come after 100 but carry no image, so the burst is expected to abort,
        // report a CaptureFailure through onError, and still run every teardown step.
        ZslCaptureSession session = session(frame(110L, null), frame(120L, null), frame(130L, null));
        session.capture(() -> calls.add("releasable.close"), new CaptureRequest(host(ImageCaptureSession.class), host(ImageLoadTarget.class)));

        assertTrue(processed.isEmpty());
        assertTrue(calls.containsAll(Arrays.asList("ImageCaptureSession.abort", "ImageLoadTarget.onError",
                "acquirer.release", "transaction.end", "releasable.close")));
        assertTrue(error instanceof CaptureFailure);
    }
}
