package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCharacteristics;
import android.util.SizeF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class ImaxRendererTest {

    @Test
    public void theLayoutShrinksTheTextureAndScalesByTheClampedCaptureExtents() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, new SizeF(6.0f, 4.5f));
        shadowOf(characteristics).set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[] {4.0f});
        CameraRegistry registry = new CameraRegistry();
        registry.add(CameraFacing.BACK, new CameraConfig("0"), new DeviceConfig(characteristics));
        Capabilities capabilities = key -> Absent.INSTANCE;
        // The host's part: camera specs for a 73.74 degree, 1920x1080 preview and the IMAX renderers.
        CameraSpecs specs = new CameraSpecs(registry, capabilities);
        RenderParams params = new RenderParams();
        ImaxRenderer renderer = new ImaxRenderer(new PreviewPipeline(), new PreviewCallbacks(), specs,
                new CameraState(), params, new BorderRenderer(params), new TextRenderer(),
                new ProgressRenderer(), new OverlayRenderer(), new GridRenderer(), new ShapeRenderer(),
                new LineRenderer(params, new MotionSource(), capabilities));
        int fullSize = (int) (8192 * specs.getHorizontalFov() / 360.0);
        // Each extent is clamped to its bound: min(300, 200) + min(100, 500) = 300 of 1000 pixels.
        renderer.firstExtent.set(300);
        renderer.firstBound.set(200);
        renderer.secondExtent.set(100);
        renderer.secondBound.set(500);
        params.angle.set(270);
        renderer.onSurfaceChanged(null, 1000, 500);
        assertEquals(0.7f, params.scale, 0.0001f);
        assertEquals(2.0f * 2.0f * 0.3f, params.scaleShift, 0.0001f);
        assertEquals(2.0f * 0.3f * 2.0f, params.rotationOffset, 0.0001f);
        // The visible angle is 1080/1920 of the field of view, so the texture shrinks by the rest.
        assertEquals(1.0f - 1080f / 1920f, params.shrink, 0.0001f);
        assertEquals((int) (fullSize * (1080f / 1920f)), renderer.currentSize, 1);
        assertEquals(specs.getHorizontalFov() / 360.0, params.yNorm, 0.0001);

        // Upright the full field of view is visible: no shrink, no scaling, no offset.
        params.angle.set(0);
        renderer.onSurfaceChanged(null, 500, 1000);
        assertEquals(1.0f, params.scale, 0.0f);
        assertEquals(0.0f, params.shrink, 0.0f);
        assertEquals(0.0f, params.rotationOffset, 0.0f);
        assertEquals(fullSize, renderer.currentSize);
    }
}
