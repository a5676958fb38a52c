/*
 * Checked exception for the lifecycle base c, plus a static int guard array that class
 * initialisation fills and that c reads to pick its code paths.
 */
package com.elrorio.util.n;

public class b extends Exception {

    private static final long serialVersionUID = 8191870657063840710L;

    public b() {
    }

    public b(String message) {
        super(message);
    }

    public b(String message, Throwable cause) {
        super(message, cause);
    }

    public b(Throwable cause) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
    }

    /**
     * With the guard set, a cause that is already b comes back unchanged, and anything else is
     * wrapped with its message kept.
     */
    public static b a(Throwable cause) {
        return b() != null && !(cause instanceof b) ? new b(cause) : (b) cause;
    }

    public static void b(int[] guard) {
        b = guard;
    }

    private static int[] b;

    public static int[] b() {

        return b;
    }

    static {
        // Runs once at class load, so the guard is non-null unless b(null) is called later.
        if (b() == null)
            b(new int[5]);
    }
}
