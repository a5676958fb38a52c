// Stand-in for the host's timed steps of a share session, in the order the reporter reads them.
package unnamed;

public enum ShareTiming {
    POPUP_SHARE_HANDLE,
    LAUNCH_SHARE_PANEL
}
