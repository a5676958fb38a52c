/*
 * Keeps a small window of round-trip samples and derives an average and a timeout from it, then
 * counts consecutive successes and failures against that timeout. recordSample hands each value to
 * the current State. addSample collects values until there are five; it then computes the average
 * and the timeout and switches to READY. applyStableSample updates the window with a new low
 * value, drops expired samples and classifies the value as a success or a failure.
 */
package com.elrorio.inet.client.channel.stream;

import com.elrorio.util.Time;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class RttEstimator {

  private static final int SAMPLE_LIMIT = 5;
  /**
   * Lower bound for the timeout, whatever the average is.
   */
  private static final long MIN_TIMEOUT = 10000;
  private static final String[] STRINGS;
  private final long maxTimeout;
  private final Time clock;

  /**
   * Kept sorted in ascending order, so index 0 holds the smallest value.
   */
  private final List<TimedSequence> samples;
  private long average;
  private long timeout;
  private int successes;
  private int failures;
  private State state;

  // decodes the string table used by toString()
  static {
    String[] decoded = new String[8];
    String data = "";
    int dataLength = 128;
    int chunkLength = 23;
    int key = 25;
    boolean lastPart = false;
    int position = -1;
    int index = 0;
    while (true) {
      int start = position + 1;
      char[] chars = data.substring(start, start + chunkLength).toCharArray();
      for (int n = 0; n < chars.length; n++) {
        int mask;
        switch (n % 7) {
          case 0:
            mask = 58;
            break;
          case 1:
            mask = 6;
            break;
          case 2:
            mask = 5;
            break;
          case 3:
            mask = 117;
            break;
          case 4:
            mask = 86;
            break;
          case 5:
            mask = 22;
            break;
          default:
            mask = 39;
        }
        chars[n] = (char) (chars[n] ^ key ^ mask);
      }
      decoded[index++] = new String(chars).intern();
      position = start + chunkLength;
      if (position < dataLength) {
        chunkLength = data.charAt(position);
      } else if (lastPart) {
        break;
      } else {
        data = "";
        dataLength = 21;
        chunkLength = 8;
        position = -1;
        key = 3;
        lastPart = true;
      }
    }
    STRINGS = decoded;
  }

  public RttEstimator(long maxTimeout, Time clock) {
    this.maxTimeout = maxTimeout;
    this.clock = clock;
    samples = new LinkedList<TimedSequence>();
    state = State.INITIAL;
  }

  static void applySample(RttEstimator estimator, long value) {
    estimator.addSample(value);
  }

  private void addSample(long value) {
    samples.add(new TimedSequence(value));
    Collections.sort(samples);
    // Nothing is derived until exactly SAMPLE_LIMIT (five) samples are present.
    if (!isOddCount()) {
      return;
    }
    updateAverage();
    updateTimeout();
    this.state = State.READY;
  }

  static void applyStableSample(RttEstimator estimator, long value) {
    estimator.updateWindow(value);
  }

  private void updateWindow(long value) {
    // Order matters: the window and average are updated first, so the outcome is judged against
    // the current average plus timeout.
    insertSample(value);
    trimSamples();
    recordOutcome(value);
  }

  private boolean isOddCount() {
    return samples.size() == SAMPLE_LIMIT;
  }

  private void trimSamples() {
    // Iterates over a copy so that removing from samples doesn't disturb the loop; at least one
    // sample is always kept, so insertSample's get(0) and the division in updateAverage still have
    // data.
    for (TimedSequence t : new LinkedList<TimedSequence>(samples)) {
      if (t.isExpired(clock)) {
        if (samples.size() > 1) {
          samples.remove(t);
        }
      }
    }
  }

  private void insertSample(long value) {
    // Only a value below the current minimum and below average + timeout replaces the minimum;
    // with samples 40, 50, 60, 70, 80, a value of 30 replaces 40, while 45 is ignored.
    long first = samples.get(0).sequence;
    if (value >= first) {
      return;
    }
    long max = average + timeout;
    if (value >= max) {
      return;
    }
    samples.remove(0);
    samples.add(new TimedSequence(value));

    Collections.sort(samples);
    updateAverage();
  }

  private void recordOutcome(long value) {
    // The limit is average + timeout; with average 3000 and timeout 15000, a value of 20000 is a
    // failure and resets successes to 0.
    if (value > average + timeout) {
      recordFailure();
      return;
    }

    recordSuccess();
  }

  private void updateAverage() {
    long sum = 0;
    long count = 0;
    for (TimedSequence s : samples) {
      sum = sum + s.sequence;
      count++;
    }

    // Integer division truncates; the five samples 10, 10, 10, 10, 11 give 10.
    average = sum / count;
  }

  private void updateTimeout() {
    // Five times the average, capped at maxTimeout and raised to at least MIN_TIMEOUT; with
    // maxTimeout 60000, an average of 3000 gives 15000, and an average of 1000 gives 5000, raised
    // to 10000.
    timeout = Math.max(Math.min(5 * average, maxTimeout), MIN_TIMEOUT);
  }

  private void recordFailure() {
    failures++;
    successes = 0;
  }

  private void recordSuccess() {
    successes++;
    failures = 0;
  }

  public int getSuccesses() {
    return successes;
  }

  public int getFailures() {
    return failures;
  }

  public void recordSample(long value) {
    // The current State decides whether the value adds to the initial window or updates the stable
    // one.
    state.apply(this, value);
  }

  @Override
  public String toString() {
    return String.valueOf(new StringBuilder()
      .append(STRINGS[5]).append(maxTimeout).append(STRINGS[4]).append(clock).append(STRINGS[2]).append(samples)
      .append(STRINGS[6]).append(state).append(STRINGS[3]).append(average).append(STRINGS[7]).append(timeout)
      .append(STRINGS[0]).append(successes).append(STRINGS[1]).append(failures).append(""));
  }
}
