/*
 * Creates a new ImageValuesBuilder on each get(). Both providers are resolved on every call, and
 * the builder receives the session state.
 */
package unnamed;

public final class ImageValuesBuilderFactory implements BindingFactory {
	private final Provider2 contentValuesBuilderFactoryProvider;
	private final Provider2 sessionStateProvider;

	public ImageValuesBuilderFactory(Provider2 provider,
			Provider2 provider2) {
		contentValuesBuilderFactoryProvider = provider;
		sessionStateProvider = provider2;
	}

	@Override
	public final ImageValuesBuilder get() {
		ContentValuesBuilderFactory contentValuesBuilderFactory = (ContentValuesBuilderFactory) contentValuesBuilderFactoryProvider
				.get();
		SessionState sessionState = (SessionState) sessionStateProvider.get();
		return new ImageValuesBuilder(sessionState);
	}
}
