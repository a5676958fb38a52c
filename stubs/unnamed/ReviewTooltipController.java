// Stand-in for the host's controller of the review UI's hints and tooltips: the settings and
// counters it reads and writes, the hint and tooltip it shows, and where it shows them.
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;

public class ReviewTooltipController {
    public static final String TAG = Logger3.createTag("ReviewTooltip");

    public final Context context;
    public final WindowManager windowManager;
    public final SettingsStore settings;
    public final SettingsStore settingsWriter;
    public final UsageCounters counters;
    public final UiController uiController;
    public ViewGroup tooltipParent;
    public ReviewHint reviewHint;
    public Tooltip tooltip;
    public Component hintSubscription = () -> {};
    public boolean hintSuppressed;
    public boolean hintDisplayed;

    public ReviewTooltipController(Context context, SettingsStore settings, UsageCounters counters, UiController uiController) {
        this.context = context;
        this.windowManager = context.getSystemService(WindowManager.class);
        this.settings = settings;
        this.settingsWriter = settings;
        this.counters = counters;
        this.uiController = uiController;
    }
}
