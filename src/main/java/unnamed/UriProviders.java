/*
 * Holds one shared ImageContentUri instance, created at class initialization.
 */
package unnamed;

public final class UriProviders {
	public static final ImageContentUri imageContentUri;

	static {
		imageContentUri = new ImageContentUri();
	}
}
