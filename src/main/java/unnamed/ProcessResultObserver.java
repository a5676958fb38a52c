package unnamed;

/**
 * Receives the outcome of a future that yields a SaveRequest. On success the processor handles the
 * request.
 */
final class ProcessResultObserver implements FutureCallback {
	final ImageProcessor processor;

	public ProcessResultObserver(ImageProcessor imageProcessor) {
		processor = imageProcessor;
	}

	@Override
	public final void onSuccess(Object result) {
		SaveRequest saveRequest = (SaveRequest) result;
		processor.process(saveRequest);
	}

	@Override
	public final void onFailure(Throwable throwable) {
		ImageProcessor imageProcessor = processor;
		Logger3.log(ImageProcessor.logger, "Failed to process image", throwable);
		// The processor is released before its result observer hears of the failure.
		imageProcessor.release();
		imageProcessor.resultObserver.onFailure(throwable);
	}
}
