/*
 * Holds the fixed records of one stream batch and hands them out one call at a time, mixing block
 * records with a reusable index message and pacing each kind by its own minimum gap in
 * microseconds. Records first go out in array order through cursor. Once every record is out and
 * no reordered offsets remain, nextRecord raises the round counter current and sets switching, and
 * next then returns the index message carrying that round. An applyUpdate for that round installs
 * an order of offsets, which nextRecord sends before the next round ends. One lock guards cursor,
 * current, switching and chooser.
 */
package com.elrorio.inet.client.channel.stream;

import com.elrorio.inet.net.connection.message.AddressedMessage;
import com.elrorio.inet.net.connection.message.BlockMessage;
import com.elrorio.inet.net.connection.message.DataMessage;
import com.elrorio.util.Clock2;
import java.util.concurrent.TimeUnit;
import com.elrorio.util.Preconditions;
import com.elrorio.util.iter.EmptyIntCursor;
import com.elrorio.util.iter.IntArrayIterator;
import com.elrorio.util.iter.IntCursor;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class Batch {

    // scheduling
    private long lastRead;
    /**
     * This and lastRead above hold the Clock2.now microsecond times of the last index message and
     * last record, and each gates the next message of its kind.
     */
    private long lastSwitch;

    private final BlockMessage[] records;
    private final DataMessage index;
    private final Lock  lock;
    private final int   id;

    /**
     * Next offset of the first in-order pass; isExhausted compares it with records.length.
     */
    private int      cursor;
    /**
     * Round number, starting at -1 and raised once per finished round; the index message reports
     * it, and applyUpdate only accepts an update whose id equals it.
     */
    private int      current;
    private long     totalBytes;
    /**
     * True from the end of a round until applyUpdate installs an order, so at most one update is
     * taken per round.
     */
    private boolean  switching;
    /**
     * Offsets to resend, served before cursor; it starts empty so the first pass runs on cursor
     * alone.
     */
    private IntCursor chooser;

    public Batch(int streamId, int id, BlockMessage[] records) {
        Preconditions.checkAtLeast(id, (long) 0, labels[2]);
        this.id = id;
        Preconditions.checkNotNull(records);
        this.records = records;
        // One instance serves every index message, and only its windowSize changes, so a caller
        // holding an earlier one sees later values.
        this.index = new DataMessage(streamId, id, -1, records.length);
        this.current = -1;
        this.lock = new ReentrantLock();
        this.chooser = new EmptyIntCursor();
        computeTotals();
    }

    public int getId() {
        return id;
    }

    // parameters are the minimum time since the last message of each type
    public AddressedMessage next(long recordDelay, long indexDelay) {
        if (tryAdvance()) {
            return nextIndex(indexDelay);
        } else {
            return nextRecord(recordDelay);
        }
    }

    private AddressedMessage nextIndex(long indexDelay) {
        if (!Clock2.isAfter(lastSwitch + indexDelay, TimeUnit.MICROSECONDS)) {
            return null;
        }
        lock.lock();
        try {
            index.windowSize = current;
            lastSwitch = Clock2.now(TimeUnit.MICROSECONDS);
            return index;
        } finally {
            lock.unlock();
        }
    }

    private AddressedMessage nextRecord(long recordDelay) {
        if (!Clock2.isAfter(lastRead + recordDelay, TimeUnit.MICROSECONDS)) {
            return null;
        }
        int            offset;
        BlockMessage record;
        lock.lock();
        try {
            // Reordered offsets win over the in-order pass; a bad offset in the order fails at
            // records[offset].
            if (chooser.hasMore()) {
                offset = chooser.nextInt();
            } else if (isExhausted()) {
                return null;
            } else {
                offset = cursor;
                cursor++;
            }
            // Checked after taking the offset, so the round ends on the call that hands out its
            // last record: with 3 records, taking offset 2 moves cursor to 3 and current goes from
            // -1 to 0; tryAdvance locks again, which ReentrantLock allows.
            if (tryAdvance()) {
                current++;
                switching = true;
            }
            lastRead = Clock2.now(TimeUnit.MICROSECONDS);
            record = records[offset];
        } finally {
            lock.unlock();
        }
        return record;
    }

    // reorders the remaining message ids so future outgoing messages follow the given order
    public void applyUpdate(int id, int[] order) {
        lock.lock();
        try {
            // An update for any other round, or one arriving after this round's order was taken,
            // is ignored.
            if (id == current && switching) {
                chooser = new IntArrayIterator(order);
                switching = false;
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Sums payload lengths, e.g. payloads of 100, 100 and 40 bytes give 240; an empty array gives
     * 0.
     */
    private void computeTotals() {
        totalBytes = 0;
        for (int i = 0; i < records.length; i++) {
            totalBytes += records[i].payload.length;
        }
    }

    /**
     * Reads cursor without the lock; inside this class it is called with the lock held.
     */
    public boolean isExhausted() {
        return cursor >= records.length;
    }

    /**
     * Returns true when every record was handed out once and no reordered ids remain.
     */
    public boolean tryAdvance() {
        // Changes no state; next, nextRecord and BatchRegistry.allComplete use it only as a check.
        lock.lock();
        try {
            if (isExhausted()) {
                if (chooser.hasMore()) {
                    return false;
                }
                return true;
            }
            return false;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Hands back the internal array itself, not a copy.
     */
    public BlockMessage[] getRecords() {
        return records;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    @Override
    public String toString() {
        // Joins id, record count, total bytes, cursor, chooser and both timestamps with the stored
        // labels.
        return labels[3] + id + labels[0] + records.length + labels[5] + totalBytes + labels[7] + cursor + labels[4] + chooser + labels[1] + lastRead + labels[6] + lastSwitch;
    }

    private static final String[] labels;

    static {
        String[] strings = new String[8];
        String source = "";
        int limit = 110;
        int end = -1;
        int count = 0;
        char length = '\u0011';
        outer: while (true) {
            int key = 27;
            int start = end + 1;
            String part = source.substring(start, start + length);
            int phase = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int charCount = chars.length;
                for (int pos = 0; charCount > pos; pos++) {
                    char ch = chars[pos];
                    int mod = pos % 7;
                    chars[pos] = (char) (ch ^ ((mod != 0
                            ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 109 : 75 : 66 : 8 : 19 : 17 : 25) ^ key));
                }
                String decoded = new String(chars).intern();
                int nextCount = count + 1;
                int next;
                if (phase != 0) {
                    strings[count] = decoded;
                    end = start + length;
                    if (end < limit) {
                        length = source.charAt(end);
                        count = nextCount;
                        break;
                    }
                    limit = 45;
                    length = '\u001e';
                    source = "";
                    count = nextCount;
                    next = -1;
                } else {
                    strings[count] = decoded;
                    next = start + length;
                    if (next >= limit) {
                        labels = strings;
                        break outer;
                    }
                    length = source.charAt(next);
                    count = nextCount;
                }
                key = 105;
                start = next + 1;
                part = source.substring(start, start + length);
                phase = 0;
            }
        }
    }

}
