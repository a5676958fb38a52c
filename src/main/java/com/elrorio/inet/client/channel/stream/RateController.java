/*
 * Paces sending by keeping a per-connection rate and turning it into a delay of 1e6 divided by
 * that rate. setConnections must run before setTransferred: it sets the starting rate and the
 * maximum rate and enters RAMP_UP. Each setTransferred stores the sample in an RttEstimator and
 * passes the controller to the current RateState. applyIncrease and applyDecrease let package code
 * reach the private adjusters, which move the rate by success and failure counts, cap it and
 * recompute the delay. The static tag selects between two adjustment rules and also changes
 * logging in UdpConnection.
 */
package com.elrorio.inet.client.channel.stream;

import com.elrorio.util.Bandwidth;
import com.elrorio.util.Preconditions;
import com.elrorio.util.Time;

import java.util.logging.Level;
import java.util.logging.Logger;

public class RateController implements Pacer
{
    private final Bandwidth meter;
    private double rate;
    private double lastBoost;
    private int connections;
    private final long intervalMicros;
    private volatile long interval;
    private final RttEstimator tracker;
    private volatile long lastRtt;
    private RateState state;
    private double maxRate;
    private static final int INITIAL_LEVEL = 1;
    private static final int SLOW_LEVEL = 5;
    private static final int BURST_LIMIT = 10;
    private static final int SMALL_STEP = 3;
    private static final int LARGE_STEP = 10;
    private static final double GROWTH_EXPONENT = 1.5;
    private final Logger logger;
    private static String tag;
    private static final String[] STRINGS;

    public RateController(Bandwidth meter, Time interval, long expiration, Time transferTimeout) {
        Preconditions.checkNotNull(meter);
        this.meter = meter;
        this.intervalMicros = interval.toMicros();
        this.tracker = new RttEstimator(expiration, transferTimeout);
        this.logger = Logger.getLogger(STRINGS[10]);
    }

    static void applyIncrease(RateController controller) {
        controller.increase();
    }

    static void applyDecrease(RateController controller) {
        controller.decrease();
    }

    private void initRate() {
        // Splits the meter's bits per second into bytes per connection and uses that as the
        // starting rate and the cap, e.g. 8,000,000 bits/s over 4 connections gives 250,000. Zero
        // connections gives Infinity through double division.
        maxRate = rate = meter.bitsPerSecond() / (connections * 8.0);
    }

    private void updateInterval() {
        // Example: a rate of 250,000 gives 4, and a rate of 3 gives round(333,333.3) = 333,333.
        interval = Math.round(1e6 / rate);
        logState();
    }

    private void increase() {
        int count = tracker.getSuccesses();
        int threshold = INITIAL_LEVEL;
        if (getTag() == null) {
            if (count > INITIAL_LEVEL) {
                // Without a tag and with more than one success, the boost is successes^1.5,
                // rounded, e.g. 4 successes add 8. It is kept in lastBoost so it can be undone
                // later.
                rate += (lastBoost = Math.round(Math.pow(tracker.getSuccesses(), GROWTH_EXPONENT)));
                clampRate();
                updateInterval();
                return;
            }
            count = tracker.getFailures();
            threshold = SLOW_LEVEL;
        }
        // Without a tag this compares failures against 5, and with a tag it compares successes
        // against 1. Either way, passing the threshold takes back the last boost and moves to
        // STEADY.
        if (count > threshold) {
            rate -= lastBoost;
            state = RateState.STEADY;
        }

        clampRate();
        updateInterval();
    }

    private void decrease() {
        int successes = tracker.getSuccesses();
        String currentTag = getTag();
        int failures = tracker.getFailures();
        int count = successes;
        if (currentTag == null) {
            if (successes > INITIAL_LEVEL) {
                // Without a tag, more than 10 successes add a tenth of the rate, otherwise
                // successes mod 3 is added, e.g. 7 successes add 1.
                rate += successes > BURST_LIMIT ? rate / LARGE_STEP : successes % SMALL_STEP;
                clampRate();
                updateInterval();
                return;
            }
            count = failures;
        }
        if (count > INITIAL_LEVEL) {
            // Example: without a tag, 12 failures take off rate/10 and 5 failures take off 2. With
            // a tag the count checked is successes and the amount is failures mod 10, e.g. 13
            // failures take off 3.
            rate -= (currentTag == null)
                ? (failures > BURST_LIMIT ? rate / LARGE_STEP : failures % SMALL_STEP)
                : (failures % LARGE_STEP);
        }

        clampRate();
        updateInterval();
    }

    private void clampRate() {
        // Caps only from above: the maximum set by setConnections.
        rate = Math.min(rate, maxRate);
    }

    private void logState() {
        // The message is built whenever a tag is set, even when FINE is disabled.
        if (getTag() != null || logger.isLoggable(Level.FINE)) {
            logger.log(Level.FINE,
                String.format(STRINGS[2], rate, lastRtt, interval));
        }
    }

    @Override
    public long getPeriod() {
        // The fixed configured interval in microseconds, unlike getDelay, which returns the
        // rate-based delay.
        return intervalMicros;
    }

    @Override
    public void setConnections(int connections) {
        this.connections = connections;
        this.state = RateState.RAMP_UP;
        initRate();
        updateInterval();
    }

    @Override
    public long getDelay() {
        return interval;
    }

    @Override
    public long getTransferred() {
        return lastRtt;
    }

    @Override
    public void setTransferred(long rtt) {
        this.lastRtt = rtt;
        // Recorded before state.apply so the state sees counts that include this sample.
        tracker.recordSample(lastRtt);
        state.apply(this);
    }

	public static String getTag() {
		return tag;
	}

	public static void setTag(String tag) {
		RateController.tag = tag;
	}

    // clears the tag, then decodes the string table
    static {
        String[] decoded = new String[11];
        setTag(null);
        String encoded = "";
        int limit = 202;
        char length = '\u0013';
        int count = 0;
        int end = -1;
        outer: while (true) {
            int key = 23;
            int start = end + 1;
            String chunk = encoded.substring(start, start + length);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int size = chars.length;
                for (int pos = 0; size > pos; pos++) {
                    char ch = chars[pos];
                    int slot = pos % 7;
                    chars[pos] = (char) ((slot != 0
                            ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 124 : 47 : 38 : 67 : 105 : 21 : 102)
                            ^ key ^ ch);
                }
                String value = new String(chars).intern();
                int nextCount = count + 1;
                int next;
                if (pass != 0) {
                    decoded[count] = value;
                    end = start + length;
                    if (end < limit) {
                        length = encoded.charAt(end);
                        count = nextCount;
                        break;
                    }
                    limit = 30;
                    count = nextCount;
                    next = -1;
                    length = '\b';
                    encoded = "";
                } else {
                    decoded[count] = value;
                    next = start + length;
                    if (next >= limit) {
                        STRINGS = decoded;
                        break outer;
                    }
                    length = encoded.charAt(next);
                    count = nextCount;
                }
                key = 68;
                start = next + 1;
                chunk = encoded.substring(start, start + length);
                pass = 0;
            }
        }
    }

	@Override
    public String toString() {
        // Joins labels from STRINGS with every field.
        return STRINGS[8] + meter + STRINGS[1] + connections +
            STRINGS[0] + intervalMicros + STRINGS[4] + tracker + STRINGS[9] + state +
            STRINGS[6] + rate + STRINGS[3] + lastRtt + STRINGS[5] + interval +
            STRINGS[7] + lastBoost + "";
    }
}
