package com.elrorio.inet.client.channel.stream;

import com.elrorio.util.Preconditions;

import java.util.logging.Level;
import java.util.logging.Logger;

public class RateLimiter implements Pacer {

    private int       connections;
    private double    rate;

    private volatile long transferred;
    private volatile long delay;

    private final com.elrorio.util.Bandwidth       bandwidth;
    private final long      period;
    private final Logger    logger;

    public RateLimiter(com.elrorio.util.Bandwidth bandwidth, com.elrorio.util.Time period) {
        Preconditions.checkNotNull(bandwidth);
        this.bandwidth = bandwidth;
        this.period = period.toMicros();
        this.logger = Logger.getLogger(messages[1]);
    }

    // called internally when the connection count is set/changed
    private void recalculateRate() {
        this.rate = bandwidth.bitsPerSecond() / (8.0 * connections);
    }

    // called internally when rate changed
    private void recalculateDelay() {
        this.delay = Math.round((1000000.0 / rate));
        logStatus();
    }

    // called internally when delay changes
    private void logStatus() {
        if (logger.isLoggable(Level.FINE)) {
            logger.log(Level.FINE, String.format(messages[2], rate, transferred, delay));
        }
    }

    @Override
    public long getPeriod() {
        return period;
    }

    @Override
    public void setConnections(int connections) {
        this.connections = connections;
        recalculateRate();
        recalculateDelay();
    }

    @Override
    public void setTransferred(long transferred) {
        this.transferred = transferred;
    }

    @Override
    public long getDelay() {
        return delay;
    }

    @Override
    public long getTransferred() {
        return transferred;
    }

    @Override
    public String toString() {
        return messages[5] + bandwidth + messages[6] + period + messages[3] + connections + messages[0] + transferred + messages[4] + delay;
    }

    private static final String[] messages;

    static {
        String[] strings = new String[7];
        String source = "";
        int limit = 110;
        char length = '\u0006';
        int end = -1;
        int count = 0;
        outer: while (true) {
            int start = end + 1;
            String part = source.substring(start, start + length);
            int key = 44;
            int phase = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int charCount = chars.length;
                for (int pos = 0; charCount > pos; pos++) {
                    char ch = chars[pos];
                    int mod = pos % 7;
                    chars[pos] = (char) ((mod != 0
                            ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 118 : 44 : 121 : 63 : 26 : 116 : 60)
                            ^ key ^ ch);
                }
                String decoded = new String(chars).intern();
                int next;
                if (phase != 0) {
                    int nextCount = count + 1;
                    strings[count] = decoded;
                    end = start + length;
                    if (end < limit) {
                        length = source.charAt(end);
                        count = nextCount;
                        break;
                    }
                    limit = 55;
                    count = nextCount;
                    next = -1;
                    length = '#';
                    source = "";
                } else {
                    int nextCount = count + 1;
                    strings[count] = decoded;
                    next = start + length;
                    if (next >= limit) {
                        messages = strings;
                        break outer;
                    }
                    length = source.charAt(next);
                    count = nextCount;
                }
                key = 37;
                start = next + 1;
                part = source.substring(start, start + length);
                phase = 0;
            }
        }
    }

}
