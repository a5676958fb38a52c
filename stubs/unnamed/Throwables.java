// Stand-in for the host's throwable helpers.
package unnamed;

public final class Throwables {

    private Throwables() {}

    public static void addSuppressed(Throwable target, Throwable suppressed) {
        target.addSuppressed(suppressed);
    }

    public static void report(Throwable throwable) {
        throwable.printStackTrace();
    }
}
