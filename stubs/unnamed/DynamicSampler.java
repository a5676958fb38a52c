// Stand-in for the host's difference of two battery statistics: the realtime between them and the
// end's entries.
package unnamed;

public final class DynamicSampler {

    private DynamicSampler() {
    }

    public static ProtoMessageLite diff(BatteryMetric end, BatteryMetric start) {
        if (end == null || start == null) {
            return null;
        }
        BatteryMetricBuilder builder = (BatteryMetricBuilder) end.invokeMethod(5);
        builder.mergeFrom(end);
        BatteryMetric metric = (BatteryMetric) builder.instance;
        metric.realtimeMs = end.realtimeMs - start.realtimeMs;
        return builder.build();
    }
}
