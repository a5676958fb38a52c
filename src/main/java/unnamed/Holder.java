/*
 * Holds one SharedInstance, created when the class initializes, in a static field.
 */
package unnamed;

public final class Holder {
	public static final SharedInstance instance = new SharedInstance();
}
