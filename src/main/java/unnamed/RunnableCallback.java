/*
 * Adapts a Runnable to a FutureCallback: the runnable runs once on success, with the result
 * ignored, and nothing happens on failure.
 */
package unnamed;

final class RunnableCallback implements FutureCallback {

	final Runnable runnable;


	public RunnableCallback(Runnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void onFailure(Throwable throwable) {
	}

	@Override
	public final void onSuccess(Object result) {
		runnable.run();
	}
}
