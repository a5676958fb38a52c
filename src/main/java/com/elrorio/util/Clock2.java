package com.elrorio.util;

import java.util.concurrent.locks.LockSupport;

public class Clock2 {

	private static TimeSource source = new SystemTimeSource();

	private Clock2() {
		// prevent instantiation
	}

	public static long now(ClockUnit unit) {
		return source.currentTime(unit);
	}

	public static TimeSource getSource() {
		return source;
	}

	public static void setSource(TimeSource source) {
		Clock2.source = source;
	}

	public static boolean isBefore(long time, ClockUnit unit) {
		return now(unit) <= time;
	}

	public static boolean isAfter(long time, ClockUnit unit) {
		return time <= now(unit);
	}

	public static long offset(long offset, ClockUnit unit) {
		return now(unit) + offset;
	}

	public static long elapsedSince(long since, ClockUnit unit) {
		return now(unit) - since;
	}

	public static long timeSince(long timeSince, ClockUnit unit) {
		return now(unit) - timeSince;
	}

	public static void park(long delay, ClockUnit unit) {
		if (IoUtils.getDebugMode() && delay <= 0) {
			return;
		}
		LockSupport.parkNanos(delay * unit.nanosPerUnit);
	}
}
