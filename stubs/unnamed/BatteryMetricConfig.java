// Stand-in for the host's battery capture settings: the context and the wakelock mapping.
package unnamed;

import android.content.Context;

public final class BatteryMetricConfig {

    public final Context context;
    public final WakelockMapper mapper;

    public BatteryMetricConfig(Context context, WakelockMapper mapper) {
        this.context = context;
        this.mapper = mapper;
    }
}
