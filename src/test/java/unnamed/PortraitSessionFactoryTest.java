/*
 * Builds a portrait capture session and a placeholder session through their factories, passing
 * each dependency as a fixed-value provider, a small real object or a proxy that returns null. The
 * portrait test checks that only portrait mode passes validation. It also checks that the result
 * is delivered when the images list holds one entry but not when it holds two. The placeholder
 * test checks the message of the null-argument failure.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class PortraitSessionFactoryTest {
    private final List<Object> delivered = new ArrayList<>();

    /**
     * A proxy for an interface whose every method returns null, used for collaborators the
     * assertions do not read.
     */
    private static <T> T host(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> null));
    }

    /**
     * Wraps a fixed value in a provider that returns the same object on every get.
     */
    private static Provider2 given(Object value) {
        return () -> value;
    }

    private PortraitCaptureSession createSession() {
        Application application = RuntimeEnvironment.getApplication();
        ImageStore imageStore = new ImageStore();
        // Both executors are Runnable::run, so work handed to them runs inline on the test thread.
        PortraitSessionFactoryImpl factory = new PortraitSessionFactoryImpl(
                new ApplicationContentResolverFactory(new ApplicationModule(application, application)),
                given((Executor) Runnable::run), given(new PlaceholderManager(application, imageStore)),
                given(host(SessionMetrics.class)), given(new CaptureClock()), new ImageStoreProvider(imageStore),
                given(new ZoomState()), given(host(FrameBuffer2.class)), given(new SchedulerHandle()),
                given(new ErrorReporter()), new CaptureConfigProvider(new CaptureConfig()), given(new ImageBufferPool()),
                given(new Tracer()), given(new CameraController()),
                given((ResultSink) (output, mode) -> {
                    // Records the output and the delivery mode in order, giving the two-entry list
                    // checked below.
                    delivered.add(output);
                    delivered.add(mode);
                }),
                given(host(SessionPolicy.class)), given(new SessionState(true, true)), given(new ResultHandler()),
                given(new TimeoutPolicy()), given((Executor) Runnable::run));
        return factory.createSession("DCIM/Camera", new SessionConfig(), host(CaptureListener.class), Absent.INSTANCE);
    }

    @Test
    public void portraitSessionTakesOnlyPortraitAndDeliversItsOneImage() {
        PortraitCaptureSession session = createSession();
        session.captureMode = CaptureMode.PHOTO;
        assertThrows(IllegalArgumentException.class, session::validateCaptureMode);
        session.captureMode = CaptureMode.PORTRAIT;
        session.validateCaptureMode();

        ImageProcessor processed = new ImageProcessor();
        processed.output = "portrait.jpg";
        // The future is already completed, so delivery depends only on the image count.
        session.resultFuture = FutureUtils.immediateFuture(processed);
        session.images.add("first");
        session.images.add("second");
        // Two images are still pending, so nothing is delivered.
        session.maybeDeliverResult();
        assertTrue(delivered.isEmpty());

        session.images.remove("second");
        // With one image left, the processed output is delivered with DeliveryMode.NONE.
        session.maybeDeliverResult();
        assertEquals(List.of("portrait.jpg", DeliveryMode.NONE), delivered);
    }

    @Test
    public void placeholderFactoryNamesTheMissingRequestByItsIndex() {
        Application application = RuntimeEnvironment.getApplication();
        ImageStore imageStore = new ImageStore();
        PlaceholderSessionFactoryImpl factory = new PlaceholderSessionFactoryImpl(
                given(new PlaceholderManager(application, imageStore)), given(new SessionExecutor()),
                given((Executor) Runnable::run), given(new SchedulerHandle()), given(host(SessionMetrics.class)),
                new ImageStoreProvider(imageStore), new ViewfinderStateProvider(new ViewfinderState()),
                given(new CaptureClock()), given(new ErrorReporter()), new CaptureConfigProvider(new CaptureConfig()),
                given(new SessionState(true, true)), given(new CameraController()), given(host(SessionPolicy.class)),
                given(new MediaStoreWriter()), given(new ResultHandler()));

        // The first argument is null, so create throws NullPointerException; the test expects its
        // message to end with "Argument index: 13".
        NullPointerException error = assertThrows(NullPointerException.class,
                () -> factory.create(null, "IMG_2", new SessionConfig(), host(CaptureListener.class)));
        assertTrue(error.getMessage(), error.getMessage().endsWith("Argument index: 13"));
    }
}
