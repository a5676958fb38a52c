// Stand-in for the host's metric extension attached to a recorded metric.
package unnamed;

import java.io.Serializable;

public class BatteryEvent implements Serializable {

    public static final BatteryEvent DEFAULT_INSTANCE = new BatteryEvent();
}
