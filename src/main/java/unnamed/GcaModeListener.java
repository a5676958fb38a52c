/*
 * Callback for capture-mode changes that casts the reported value to CaptureMode2 and then
 * dismisses the owning statechart's share UI every time it fires, whatever the new mode is.
 */
package unnamed;

final class GcaModeListener implements ResultCallback {
    private final UiStatechart owner;

    public GcaModeListener(UiStatechart owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object value) {
        UiStatechart owner = this.owner;
        // The cast throws ClassCastException if the source delivers a value of another type.
        CaptureMode2 captureMode = (CaptureMode2) value;
        String tag = UiStatechart.TAG;
        String modeText = String.valueOf(captureMode);
        StringBuilder stringBuilder = new StringBuilder(modeText.length() + 34);
        stringBuilder.append("UiStatechart..gcaMode: changed to ");
        stringBuilder.append(modeText);
        stringBuilder.toString();
        Logger3.debug(tag);
        owner.dismiss();
    }
}
