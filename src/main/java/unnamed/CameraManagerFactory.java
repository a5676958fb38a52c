/*
 * Obtains the CameraManager on each get call by casting the provider's value to
 * SystemServiceLookup and requesting the camera service, then rejecting a null manager through
 * Preconditions2.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraManager;

public final class CameraManagerFactory implements Factory {

    private final Provider2 provider;

    public CameraManagerFactory(final Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public CameraManager get() {
        CameraManager cameraManager = (CameraManager) ((SystemServiceLookup) provider.get()).getService(Context.CAMERA_SERVICE);
        Preconditions2.checkNotNull(cameraManager, "Cannot return null from a non-@Nullable @Provides method");
        return cameraManager;
    }
}
