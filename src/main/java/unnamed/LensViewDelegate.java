package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;

/**
 * Client-side view of a DynamicLensView.
 */
public interface LensViewDelegate {
    /**
     * Asks the delegate to attach to the given activity and container. Returns true if this
     * succeeded or false otherwise (because this DynamicLensView was already attached).
     *
     * @param activity An Activity, or null. If null, the client MUST have provided an Activity when
     * the DynamicLensView was constructed.
     * @param fragment The lifecycle owner whose lifecycle is forwarded to the host.
     * @param parent A ViewGroup to add the delegate's view to.
     * @param host The container holding the fragment.
     * @param clientConfig A ClientConfig instance, or null.
     */
    public boolean attach(HostActivity activity, LifecycleOwner fragment, ViewGroup parent,
                          LensViewContainer host, ClientConfig clientConfig);

    /**
     * Stops this delegate from working. Does nothing if this delegate is not attached.
     */
    public void detach();

    /**
     * Returns whether the delegate supports the use of custom LensViewCameras.
     */
    public boolean supportsCustomCamera();

    /**
     * Sets the camera that this delegate will use to get frames. Calling this method is optional.
     * It must not be called while the delegate is attached.
     */
    public void setCustomCamera(CameraController2 cameraController);

    /**
     * Returns the delegate's current frame, or null.
     */
    public FrameSnapshot getSnapshot();

    /**
     * Passes an incoming Activity result to the host if the delegate is attached.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Forwards the new configuration to the host only while the delegate is attached; otherwise
     * the call is ignored.
     */
    public void onConfigurationChanged(Configuration newConfig);

    /**
     * Forwards permission results only while attached, and only to hosts at API level 4 or higher;
     * otherwise the call is ignored.
     */
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults);

    /**
     * Handles the back press event on the host Activity.
     *
     * @return true if the client consumes the back press event, false otherwise.
     */
    boolean handleBackPress();
}
