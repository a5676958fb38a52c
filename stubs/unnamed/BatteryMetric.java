// Stand-in for the host's battery statistics message: the realtime it covers and seven lists of entries.
package unnamed;

import java.io.Serializable;

public final class BatteryMetric extends ProtoMessageLite implements Serializable {

    public static final BatteryMetric DEFAULT_INSTANCE = new BatteryMetric();

    public int bitField0;
    public long realtimeMs;
    public java.util.List<Object> firstEntries = new java.util.ArrayList<>();
    public java.util.List<Object> secondEntries = new java.util.ArrayList<>();
    public java.util.List<Object> thirdEntries = new java.util.ArrayList<>();
    public java.util.List<Object> fourthEntries = new java.util.ArrayList<>();
    public java.util.List<Object> fifthEntries = new java.util.ArrayList<>();
    public java.util.List<Object> sixthEntries = new java.util.ArrayList<>();
    public java.util.List<Object> seventhEntries = new java.util.ArrayList<>();

    @Override
    protected Object dispatch(int method, Object argument) {
        switch (method) {
            case 4:
                return new BatteryMetric();
            case 5:
                return new BatteryMetricBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
