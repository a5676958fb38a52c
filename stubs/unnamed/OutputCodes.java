// Stand-in for the host's output-mode enum: lookup gives a non-zero code for a known number. The
// host's numbers are not known here, so every number is known.
package unnamed;

final class OutputCodes {

    private OutputCodes() {}

    static int lookup(int value) {
        return 1;
    }
}
