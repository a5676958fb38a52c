// Stand-in for the host's throughput counters: the time of each mark, the count of each event and
// the values recorded, by name.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class Throughput {
    public static final Map<String, Long> marks = new ConcurrentHashMap<>();
    public static final Map<String, Integer> events = new ConcurrentHashMap<>();
    public static final Map<String, List<Long>> values = new ConcurrentHashMap<>();

    private Throughput() {}

    public static void mark(String name) {
        marks.put(name, System.nanoTime());
    }

    public static void markEvent(String name, TimeUnit unit) {
        events.merge(name, 1, Integer::sum);
    }

    public static void recordValue(String name, long value, TimeUnit unit) {
        values.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
    }

    /** Records the time between two marks, in the unit given. */
    public static void measure(String name, String startMark, String endMark, TimeUnit unit) {
        Long start = marks.get(startMark);
        Long end = marks.get(endMark);
        if (start != null && end != null) {
            recordValue(name, unit.convert(end - start, TimeUnit.NANOSECONDS), unit);
        }
    }
}
