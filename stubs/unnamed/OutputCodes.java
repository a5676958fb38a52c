// Stand-in for the host's output-mode enum: lookup gives a non-zero code for a known number. The
// host's numbers are not known here, so every number is known.
package unnamed;

final class OutputCodes {

    private OutputCodes() {}

    static int lookup(int value) {
        return 1;
    }

    /** A log keeps a code as its number minus one; this gives the code back. */
    static int fromNumber(int number) {
        return number + 1;
    }

    static String describe(int code) {
        return String.valueOf(code);
    }
}
