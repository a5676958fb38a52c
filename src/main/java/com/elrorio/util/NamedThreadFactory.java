/*
 * A ThreadFactory that names each new thread by formatting the given pattern with a running count.
 * Before returning the thread, it hands it to a ThreadInitializer for any further setup.
 */
package com.elrorio.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

	protected final String nameFormat;
	protected final AtomicInteger threadCount;
	protected final ThreadInitializer threadListener;

	public NamedThreadFactory(String name, ThreadInitializer threadListener) {
		Preconditions.checkNotNull((Object) name);
		nameFormat = name;
		threadCount = new AtomicInteger(0);
		Preconditions.checkNotNull(threadListener);
		this.threadListener = threadListener;
	}

	public static ThreadFactory withDefaultHandler(String name) {
		return new NamedThreadFactory(name, ThreadInitializer.DEFAULT);
	}

	public static ThreadFactory withAltHandler(String name) {
		return new NamedThreadFactory(name, ThreadInitializer.ALTERNATE);
	}

	/**
	 * Subclasses can override this to build a different Thread subtype; newThread still passes the
	 * result to the initializer.
	 */
	protected Thread createThread(String name, Runnable runnable) {
		return new Thread(runnable, name);
	}

	@Override
	public Thread newThread(Runnable runnable) {
		// incrementAndGet makes the first number 1, so the format "worker-%d" gives worker-1, then
		// worker-2; the atomic counter keeps the numbers unique when threads are created at the
		// same time.
		Thread thread = createThread(String.format(nameFormat, threadCount.incrementAndGet()), runnable);
		threadListener.initialize(thread);
		return thread;
	}
}
