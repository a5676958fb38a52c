/*
 * Assembles a new ImageScanner on each get() from three MediaStore URIs and eleven providers. Most
 * providers are resolved to values first. Several are cast to concrete provider classes and called
 * directly, so a different Provider2 implementation in those positions fails with
 * ClassCastException. The two executor providers are handed over unresolved.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

public final class ImageSourceFactory implements BindingFactory {
	private final Provider2 contentResolverFactoryProvider;
	private final Provider2 viewfinderStateProvider;
	private final Provider2 imageProcessorFactoryProvider;
	private final Provider2 exifReaderFactoryProvider;
	private final Provider2 executorProvider;
	private final Provider2 mainExecutorProvider;
	private final Provider2 exposureControllerProvider;
	private final Provider2 threadPoolProvider;
	private final Provider2 capabilitiesProvider;
	private final Provider2 sessionStateProvider;
	private final Provider2 captureConfigProvider;

	public ImageSourceFactory(Provider2 provider, Provider2 provider2,
			Provider2 provider3, Provider2 provider4, Provider2 provider5,
			Provider2 provider6, Provider2 provider7, Provider2 provider8,
			Provider2 provider9, Provider2 provider10, Provider2 provider11) {
		contentResolverFactoryProvider = provider;
		viewfinderStateProvider = provider2;
		imageProcessorFactoryProvider = provider3;
		exifReaderFactoryProvider = provider4;
		executorProvider = provider5;
		mainExecutorProvider = provider6;
		exposureControllerProvider = provider7;
		threadPoolProvider = provider8;
		capabilitiesProvider = provider9;
		sessionStateProvider = provider10;
		captureConfigProvider = provider11;
	}

	@Override
	public final Object get() {
		// The "external" files URI spans every media type on the shared volume. It gets the same
		// null check as the image and video URIs.
		Uri uri = MediaStore.Files.getContentUri("external");
		Preconditions2.checkNotNull(uri,
				"Cannot return null from a non-@Nullable @Provides method");
		Uri externalImageUri = ImageContentUri.getExternalImageUri();
		Uri externalVideoUri = VideoContentUri.getExternalVideoUri();
		// Each call builds a fresh object graph, because these nested get() calls construct new
		// factories and readers rather than reusing earlier ones.
		ContentResolver contentResolver = ((ApplicationContentResolverFactory) contentResolverFactoryProvider)
				.get();
		ViewfinderState viewfinderState = ((ViewfinderStateProvider) viewfinderStateProvider)
				.get();
		ImageProcessorFactory imageProcessorFactory = ((ImageProcessorFactoryProvider) imageProcessorFactoryProvider)
				.get();
		ExifReader exifReader = ((ExifReaderFactoryProvider) exifReaderFactoryProvider)
				.get();
		// The executors are passed as providers, so ImageScanner decides when to obtain them. The
		// other dependencies below are fetched now.
		Provider2 provider = executorProvider;
		Provider2 provider2 = mainExecutorProvider;
		Tracer exposureController = (Tracer) exposureControllerProvider
				.get();
		ThreadPool threadPool = ((ThreadPoolProvider) threadPoolProvider).get();
		Capabilities capabilities = (Capabilities) capabilitiesProvider.get();
		SessionState sessionState = (SessionState) sessionStateProvider.get();
		CaptureConfig captureConfig = ((CaptureConfigProvider) captureConfigProvider)
				.get();
		// The order of these arguments is positional and must match ImageScanner's constructor,
		// since several neighbours share a type, such as the three Uri values and the two
		// providers.
		return new ImageScanner(uri, externalImageUri, externalVideoUri,
				contentResolver, viewfinderState, imageProcessorFactory,
				exifReader, provider, provider2, exposureController,
				threadPool, capabilities, sessionState, captureConfig);
	}
}
