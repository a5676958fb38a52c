// Stand-in for the host's IMAX core component, built from its thirty parts; it keeps none of them here.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public class CoreComponent {

    public CoreComponent(Context context, CameraFacade cameraFacade, Provider2 lazyProvider,
            ShutterController shutterButtonController, ImaxModeCallback imaxModeCallback,
            MotionSource motionSource, ActivityLifecycle activityLifecycle, Scheduler scheduler,
            CameraStatusListener cameraStatusListener, ImaxRenderer imaxRenderer, Capabilities capabilities,
            BooleanFlag booleanFlag, OrientationTracker orientationTracker, CameraSpecs cameraSpecs,
            CameraState imaxSessionState, Registry registry, Tracer tracer, Activity activity,
            AudioSetup audioSetup, CaptureQueue captureQueue, ScheduledExecutorService executor,
            StorageSpace storageSpace, Set set, AppStateProvider appStateProvider, ImaxStitcher imaxStitcher,
            HapticFeedback hapticFeedback, PreviewPipeline imaxPreview, CameraAvailability cameraAvailability,
            Resources resources, MediaStoreWriter mediaStoreWriter) {
    }
}
