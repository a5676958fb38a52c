// Stand-in for the host object that ConstantsHolder keeps.
package unnamed;

public final class Constants {
}
