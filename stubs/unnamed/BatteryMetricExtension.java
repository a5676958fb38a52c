// Stand-in for the host's battery extension of a recorded metric.
package unnamed;

import java.io.Serializable;

public final class BatteryMetricExtension extends ProtoMessageLite implements Serializable {

    public static final BatteryMetricExtension DEFAULT_INSTANCE = new BatteryMetricExtension();

    public int bitField0;
    public BatteryEventProto batteryEventProto;

    @Override
    protected Object dispatch(int method, Object argument) {
        switch (method) {
            case 4:
                return new BatteryMetricExtension();
            case 5:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
