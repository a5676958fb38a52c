package unnamed;

/**
 * Stand-in for the host's LogTags key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class LogTags {
    public static final String AUTO_FPS = "LogTags.AUTO_FPS";
    public static final String FORMAT_KEY = "LogTags.FORMAT_KEY";
    public static final String FPS_60 = "LogTags.FPS_60";
    public static final String SOCIAL_SHARE_OPTION = "LogTags.SOCIAL_SHARE_OPTION";
    public static final String G = "LogTags.G";
    public static final String H = "LogTags.H";
    public static final String N = "LogTags.N";
    public static final String T = "LogTags.T";
    public static final String a = "LogTags.a";
    public static final String ab = "LogTags.ab";
    public static final String ac = "LogTags.ac";
    public static final String ad = "LogTags.ad";
    public static final String ah = "LogTags.ah";
    public static final String ak = "LogTags.ak";
    public static final String am = "LogTags.am";
    public static final String an = "LogTags.an";
    public static final String androidAutofocusEnabled = "LogTags.androidAutofocusEnabled";
    public static final String autoDowngrade = "LogTags.autoDowngrade";
    public static final String auxHistogram = "LogTags.auxHistogram";
    public static final String auxPreview = "LogTags.auxPreview";
    public static final String auxShading = "LogTags.auxShading";
    public static final String auxSwitch = "LogTags.auxSwitch";
    public static final String av = "LogTags.av";
    public static final String blur = "LogTags.blur";
    public static final String continuousFocusEnabled = "LogTags.continuousFocusEnabled";
    public static final String faceFocusEnabled = "LogTags.faceFocusEnabled";
    public static final String focusIndicatorEnabled = "LogTags.focusIndicatorEnabled";
    public static final String focusLockEnabled = "LogTags.focusLockEnabled";
    public static final String focusMode = "LogTags.focusMode";
    public static final String focusRegionLimit = "LogTags.focusRegionLimit";
    public static final String focusSoundEnabled = "LogTags.focusSoundEnabled";
    public static final String h = "LogTags.h";
    public static final String limit = "LogTags.limit";
    public static final String logCamera = "LogTags.logCamera";
    public static final String logCapture = "LogTags.logCapture";
    public static final String logErrors = "LogTags.logErrors";
    public static final String logSession = "LogTags.logSession";
    public static final String logTiming = "LogTags.logTiming";
    public static final String macroFocusEnabled = "LogTags.macroFocusEnabled";
    public static final String manualFocusEnabled = "LogTags.manualFocusEnabled";
    public static final String noModeSelection = "LogTags.noModeSelection";
    public static final String squareAspectEnabled = "LogTags.squareAspectEnabled";
    public static final String standardAspectEnabled = "LogTags.standardAspectEnabled";
    public static final String t = "LogTags.t";
    public static final String touchFocusEnabled = "LogTags.touchFocusEnabled";
    public static final String trackingFocus = "LogTags.trackingFocus";
    public static final String trackingFocusEnabled = "LogTags.trackingFocusEnabled";
    public static final String verbosity = "LogTags.verbosity";
    public static final String wideAspectEnabled = "LogTags.wideAspectEnabled";
    public static final Logger2 logger = new Logger2("LogTags.logger");
}
