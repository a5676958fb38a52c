// Stand-in for the host's checks under their obfuscated name: a(reference) null check,
// a(expression) argument check, b(expression) state check.
package unnamed;

public final class nzd {

    private nzd() {}

    public static <T> T a(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static void a(boolean expression) {
        Preconditions.checkArgument(expression);
    }

    public static void a(boolean expression, Object errorMessage) {
        Preconditions.checkArgument(expression, errorMessage);
    }

    public static void b(boolean expression) {
        Preconditions.checkState(expression);
    }

    public static void b(boolean expression, Object errorMessage) {
        Preconditions.checkState(expression, errorMessage);
    }
}
