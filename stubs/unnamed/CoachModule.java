// Stand-in for the host's coach module: frames and camera events in, hints out through its listener.
package unnamed;

public interface CoachModule {
    void onFrame(FrameEvent2 frame);

    CoachHost getCoachHost();

    void reset();

    void setCoachListener(CoachListener coachListener);

    void onCameraSelected(CameraId cameraId);

    void onCameraOpened(DeviceConfig deviceConfig);

    void resume();

    void pause();
}
