/*
 * Keeps batches keyed by their id in insertion order behind one lock, and reports whether fewer
 * than capacity are held and whether every batch has finished its round. put does not check
 * capacity; callers consult isReady first. iterator copies the current batches into one reused
 * bounded list, so iteration does not hold the lock.
 */
package com.elrorio.inet.client.channel.stream;

import com.elrorio.util.Preconditions;
import com.elrorio.util.iter.BoundedList;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class BatchRegistry implements Iterable<Batch> {

    private final int                  capacity;
    private final Map<Integer, Batch>  batches;
    private final Lock                 lock;
    private final BoundedList<Batch>   pending;

    public BatchRegistry(int capacity) {
        // Capacity must be above zero; it also bounds the reused list that iterator fills.
        Preconditions.checkGreaterThan(capacity, (long) 0, sizeMessage);
        this.capacity = capacity;
        this.batches = new LinkedHashMap<Integer, Batch>();
        this.lock = new ReentrantLock();
        this.pending = new BoundedList<Batch>(capacity);
    }

    public Batch getBatch(int id) {
        lock.lock();
        try {
            return batches.get(id);
        } finally {
            lock.unlock();
        }
    }

    /**
     * A batch with an existing id replaces the old one, and LinkedHashMap keeps the old position
     * in iteration order.
     */
    public void put(Batch batch) {
        lock.lock();
        try {
            batches.put(batch.getId(), batch);
        } finally {
            lock.unlock();
        }
    }

    public boolean isEmpty() {
        lock.lock();
        try {
            return batches.isEmpty();
        } finally {
            lock.unlock();
        }
    }

    public Batch remove(int id) {
        lock.lock();
        try {
            return batches.remove(id);
        } finally {
            lock.unlock();
        }
    }

    /**
     * With capacity 3, two held batches give true and three give false.
     */
    public boolean isReady() {
        lock.lock();
        try {
            return batches.size() < capacity;
        } finally {
            lock.unlock();
        }
    }

    /** @return true if all batches have no more messages to send */
    public boolean allComplete() {
        // Takes each batch's lock while holding this one, so the lock order is registry then
        // batch; an empty registry gives true.
        lock.lock();
        try {
            for (Batch batch : batches.values()) {
                if (!batch.tryAdvance()) {
                    return false;
                }
            }
            return true;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public Iterator<Batch> iterator() {
        lock.lock();
        try {
            // The same list is cleared on each call, so an earlier iterator's contents change;
            // finish one iteration before starting another.
            pending.clear();
            for (Batch batch : batches.values()) {
                pending.add(batch);
            }
            return pending.iterator();
        } finally {
            lock.unlock();
        }
    }

    private static final String sizeMessage;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int pos = 0; length > pos; pos++) {
            char ch = chars[pos];
            int mod = pos % 7;
            int key = 5;
            if (mod != 0) {
                if (mod != 1) {
                    if (mod != 2) {
                        if (mod != 3) {
                            if (mod != 4) {
                                if (mod != 5) {
                                    key = 72;
                                }
                            } else {
                                key = 16;
                            }
                        } else {
                            key = 6;
                        }
                    } else {
                        key = 1;
                    }
                } else {
                    key = 126;
                }
            } else {
                key = 22;
            }
            chars[pos] = (char) (ch ^ (0x37 ^ key));
        }
        sizeMessage = new String(chars).intern();
    }

}
