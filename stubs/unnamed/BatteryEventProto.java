// Stand-in for the host's battery event message built from two snapshots.
package unnamed;

import java.io.Serializable;

public final class BatteryEventProto extends ProtoMessageLite implements Serializable {

    public static final BatteryEventProto DEFAULT_INSTANCE = new BatteryEventProto();

    public int bitField0;
    public int startPowerState;
    public String backgroundProcessName = "";
    public String foregroundProcessName = "";
    public BatteryEvent startBatteryEvent;
    public int endPowerState;
    public long durationMs;
    public BatteryMetric batteryMetric;
    public long endElapsedRealtimeMs;

    @Override
    protected Object dispatch(int method, Object argument) {
        switch (method) {
            case 4:
                return new BatteryEventProto();
            case 5:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
