/*
 * Checks five providers for null in argument order, so a null is reported for the first null
 * argument found. It keeps the first, fourth and fifth providers for the processor it builds.
 */
package unnamed;

public final class ImageProcessorFactory {
	public final Provider2 saveProvider;
	public final Provider2 scannerProvider;
	public final Provider2 sessionStateProvider;

	public ImageProcessorFactory(Provider2 provider,
			Provider2 provider2, Provider2 provider3,
			Provider2 provider4, Provider2 provider5) {
		checkNotNullArgument(provider, 1);
		this.saveProvider = provider;
		// Arguments 2 and 3 are only checked, not stored.
		checkNotNullArgument(provider2, 2);
		checkNotNullArgument(provider3, 3);
		checkNotNullArgument(provider4, 4);
		scannerProvider = provider4;
		checkNotNullArgument(provider5, 5);
		sessionStateProvider = provider5;
	}

	/**
	 * The index in the message is one-based and counts the constructor's arguments, so a null
	 * fourth provider ends the message with "Argument index: 4".
	 */
	public static void checkNotNullArgument(Object argument, int index) {
		if (argument == null) {
			throw new NullPointerException(new StringBuilder(93)
					.append("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ")
					.append(index).toString());
		}
	}
}
