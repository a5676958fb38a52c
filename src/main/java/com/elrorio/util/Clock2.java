/*
 * Static time helpers that read the current time in milliseconds from a replaceable TimeSource and
 * express it in any TimeUnit. The comparison, offset and elapsed-time helpers all go through now,
 * so a source installed with setSource changes every one of their results. park is the exception:
 * it sleeps the calling thread through LockSupport and never reads the source.
 */
package com.elrorio.util;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

public class Clock2 {

	/**
	 * The one process-wide source; setSource replaces it for every later caller of now.
	 */
	private static TimeSource source = new SystemTimeSource();

	private Clock2() {
		// prevent instantiation
	}

	public static long now(TimeUnit unit) {
		// TimeUnit.convert truncates toward zero, so a reading of 1,999 ms requested in SECONDS
		// gives 1.
		return unit.convert(source.currentMillis(), TimeUnit.MILLISECONDS);
	}

	public static TimeSource getSource() {
		return source;
	}

	public static void setSource(TimeSource source) {
		Clock2.source = source;
	}

	public static boolean isBefore(long time, TimeUnit unit) {
		return now(unit) <= time;
	}

	public static boolean isAfter(long time, TimeUnit unit) {
		return time <= now(unit);
	}

	public static long offset(long offset, TimeUnit unit) {
		return now(unit) + offset;
	}

	public static long elapsedSince(long since, TimeUnit unit) {
		return now(unit) - since;
	}

	public static long timeSince(long timeSince, TimeUnit unit) {
		return now(unit) - timeSince;
	}

	public static void park(long delay, TimeUnit unit) {
		if (IoUtils.getDebugMode() && delay <= 0) {
			return;
		}
		LockSupport.parkNanos(unit.toNanos(delay));
	}
}
