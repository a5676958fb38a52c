/*
 * Counts how often each recording event is recorded, keeping one Integer per event in an EnumMap
 * keyed by RecordingEvent. Every read-increment-write happens while holding the public lock
 * object.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;

public final class EventCounter implements Controllable {

   final Map counts = new EnumMap(RecordingEvent.class);
   public final Object lock = new Object();


   @Override
   public final void record(RecordingEvent event) {
      Object lockObject = this.lock;
      synchronized(lockObject) {
         Integer stored = (Integer)this.counts.get(event);
         Integer count = stored;
         // An event not yet in the map counts from 0, so its first record stores 1.
         if(stored == null) {
            count = Integer.valueOf(0);
         }

         Map countMap = this.counts;
         int current = count.intValue();
         countMap.put(event, Integer.valueOf(current + 1));
      }
   }
}
