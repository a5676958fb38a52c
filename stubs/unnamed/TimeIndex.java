// Stand-in for the host's index of a fixed number of timestamps onto array slots: when full, the
// oldest timestamp gives up its slot, and one older than every stored timestamp is refused.
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.TreeMap;

public class TimeIndex {
    private final TreeMap<Long, Integer> slots = new TreeMap<>();
    private final Deque<Integer> free = new ArrayDeque<>();

    public TimeIndex(int capacity) {
        for (int slot = 0; slot < capacity; slot++) {
            free.add(slot);
        }
    }

    public int insert(long timestamp) {
        Integer slot = slots.get(timestamp);
        if (slot != null) {
            return slot;
        }
        if (free.isEmpty()) {
            if (timestamp < slots.firstKey()) {
                throw new IllegalArgumentException("Timestamp older than every stored one: " + timestamp);
            }
            free.add(slots.pollFirstEntry().getValue());
        }
        slot = free.poll();
        slots.put(timestamp, slot);
        return slot;
    }

    public int indexOf(long timestamp) {
        return slots.getOrDefault(timestamp, -1);
    }

    public long floorKey(long timestamp) {
        Long key = slots.floorKey(timestamp);
        return key == null ? Long.MIN_VALUE : key;
    }

    public long ceilingKey(long timestamp) {
        Long key = slots.ceilingKey(timestamp);
        return key == null ? Long.MAX_VALUE : key;
    }

    public int size() {
        return slots.size();
    }

    /** The slot of the index-th oldest timestamp. */
    public int slotAt(int index) {
        return new ArrayList<>(slots.values()).get(index);
    }
}
