// Stand-in for the host's battery statistics builder: reads and replaces single list entries.
package unnamed;

import java.util.List;

public final class BatteryMetricBuilder extends MessageBuilder {

    public BatteryMetricBuilder(ProtoMessageLite defaultInstance) {
        super(defaultInstance);
    }

    private BatteryMetric writable() {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        return (BatteryMetric) instance;
    }

    private static List<Object> copy(List<Object> entries) {
        return new java.util.ArrayList<>(entries);
    }

    public Object getFirstEntry(int index) {
        return ((BatteryMetric) instance).firstEntries.get(index);
    }

    public void setFirstEntry(int index, Object entry) {
        BatteryMetric metric = writable();
        metric.firstEntries = copy(metric.firstEntries);
        metric.firstEntries.set(index, entry);
    }

    public Object getSecondEntry(int index) {
        return ((BatteryMetric) instance).secondEntries.get(index);
    }

    public void setSecondEntry(int index, Object entry) {
        BatteryMetric metric = writable();
        metric.secondEntries = copy(metric.secondEntries);
        metric.secondEntries.set(index, entry);
    }

    public Object getThirdEntry(int index) {
        return ((BatteryMetric) instance).thirdEntries.get(index);
    }

    public void setThirdEntry(int index, Object entry) {
        BatteryMetric metric = writable();
        metric.thirdEntries = copy(metric.thirdEntries);
        metric.thirdEntries.set(index, entry);
    }

    public Object getFourthEntry(int index) {
        return ((BatteryMetric) instance).fourthEntries.get(index);
    }

    public void setFourthEntry(int index, Object entry) {
        BatteryMetric metric = writable();
        metric.fourthEntries = copy(metric.fourthEntries);
        metric.fourthEntries.set(index, entry);
    }

    public Object getFifthEntry(int index) {
        return ((BatteryMetric) instance).fifthEntries.get(index);
    }

    public void setFifthEntry(int index, Object entry) {
        BatteryMetric metric = writable();
        metric.fifthEntries = copy(metric.fifthEntries);
        metric.fifthEntries.set(index, entry);
    }

    public Object getSixthEntry(int index) {
        return ((BatteryMetric) instance).sixthEntries.get(index);
    }

    public void setSixthEntry(int index, Object entry) {
        BatteryMetric metric = writable();
        metric.sixthEntries = copy(metric.sixthEntries);
        metric.sixthEntries.set(index, entry);
    }

    public Object getSeventhEntry(int index) {
        return ((BatteryMetric) instance).seventhEntries.get(index);
    }

    public void setSeventhEntry(int index, Object entry) {
        BatteryMetric metric = writable();
        metric.seventhEntries = copy(metric.seventhEntries);
        metric.seventhEntries.set(index, entry);
    }
}
