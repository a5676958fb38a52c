// Stand-in for the host's stored battery snapshot message.
package unnamed;

import java.io.Serializable;

public final class BatterySnapshotProto extends ProtoMessageLite implements Serializable {

    public static final BatterySnapshotProto DEFAULT_INSTANCE = new BatterySnapshotProto();

    public int bitField0;
    public BatteryMetric metric;
    public long elapsedRealtimeMs;
    public long uptimeMs;
    public long cpuTimeMs;
    public long wakelockTimeMs;
    public int powerStateNumber;
    public String processName = "";
    public boolean foreground;
    public BatteryEvent batteryEvent;

    @Override
    protected Object dispatch(int method, Object argument) {
        switch (method) {
            case 4:
                return new BatterySnapshotProto();
            case 5:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                return new ProtoParser() {
                };
            default:
                return null;
        }
    }
}
