/*
 * Buffers fragment sets by id inside a window that starts at head, and releases them to a blocking
 * queue strictly in id order. Every method takes one ReentrantLock. drainTo calls get while
 * already holding it, which works because the lock is reentrant. head only advances in drainTo, by
 * one for each set moved, and canAccept and isBehind measure ids against it.
 */
package com.elrorio.inet.client.channel.stream;

import com.elrorio.util.Preconditions;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SendQueue {

  private static final String MESSAGE;
  private final int capacity;
  private final Map<Integer, FragmentSet> map;
  private final Lock lock;
  private int head;

  static {
    char[] chars = "".toCharArray();

    for (int length = chars.length, index = 0; length > index; ++index) {
      char current = chars[index];
      char mask;

      switch (index % 7) {
        case 0:
          mask = 101;
          break;

        case 1:
          mask = 114;
          break;

        case 2:
          mask = 11;
          break;

        case 3:
          mask = 108;
          break;

        case 4:
          mask = 85;
          break;

        case 5:
          mask = 102;
          break;

        default:
          mask = 109;
      }

      chars[index] = (char) (current ^ mask ^ 78);
    }

    MESSAGE = (new String(chars)).intern();
  }

  public SendQueue(int capacity) {
    // Capacity must be at least 0; with 0, canAccept is never true.
    Preconditions.checkAtLeast(capacity, 0L, MESSAGE);
    this.capacity = capacity;
    map = new HashMap<Integer, FragmentSet>();
    lock = new ReentrantLock();
  }

  public FragmentSet get(int id) {
    lock.lock();
    try {
      return map.get(id);
    }
    finally {
      lock.unlock();
    }
  }

  public boolean isEmpty() {
    lock.lock();
    try {
      return map.isEmpty();
    }
    finally {
      lock.unlock();
    }
  }

  public void put(FragmentSet set) {
    lock.lock();
    try {
      map.put(set.getId(), set);
    }
    finally {
      lock.unlock();
    }
  }

  public void drainTo(BlockingQueue<FragmentSet> queue) {
    lock.lock();
    try {
      while (true) {
        // Stops at the first missing or incomplete set; with head 3, set 3 complete and set 4
        // incomplete, only set 3 moves and head becomes 4.
        FragmentSet fragmentSet = get(head);
        if (fragmentSet == null)
          break;

        if (!fragmentSet.isComplete()) {
          break;
        }

        // A full queue leaves the set in the map for a later call.
        if (queue.remainingCapacity() <= 0) {
          break;
        }

        map.remove(head);
        ++head;
        queue.add(fragmentSet);
      }
    }
    finally {
      lock.unlock();
    }
  }

  public boolean isBehind(int id) {
    lock.lock();
    boolean flag;
    try {
      // True for ids already released, which are below head.
      flag = this.head > id;
    }
    finally {
      lock.unlock();
    }

    return flag;
  }

  public boolean canAccept(int id) {
    boolean flag;
    lock.lock();
    try {
      // Accepts ids in [head, head + capacity); with head 10 and capacity 8, that is 10 to 17.
      flag = id >= head && id < head + capacity;
    }
    finally {
      lock.unlock();
    }

    return flag;
  }
}
