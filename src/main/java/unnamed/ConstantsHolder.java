/*
 * Holds one shared Constants instance, created when this class is initialized.
 */
package unnamed;

public final class ConstantsHolder
{
    public static final Constants CONSTANTS = new Constants();
}
