package unnamed;

/**
 * Holds one shared ProfileFactory, created when this class is first loaded.
 */
public final class ProfileHolder {
	public static final ProfileFactory DEFAULT = new ProfileFactory();
}
