/*
 * A thread that prints its prompt when it is constructed, then keeps printing the mask character
 * and sleeping for a millisecond until stopMasking clears the volatile flag or the thread is
 * interrupted. It raises its own priority to 10, the Java maximum, while it runs and restores the
 * old priority in the finally block.
 */
package com.elrorio.util;

class MaskThread extends Thread {

	private volatile boolean running = true;
	private char mask = '*';

	MaskThread(String prompt) {
		System.out.print(prompt);
	}

	public void stopMasking() {
		running = false;
	}

	@Override
	public void run() {
		int priority = Thread.currentThread().getPriority();
        boolean debugMode = IoUtils.isNotDebugMode();
        Thread.currentThread().setPriority(10);
		try {
			while (running) {
				System.out.print("" + mask);
				try {
					Thread.currentThread();
					Thread.sleep(1L);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					return;
				}
                if (debugMode) return;
			}
		} finally {
			Thread.currentThread().setPriority(priority);
		}
	}
}
