// Stand-in for the host's share fail-reason enum: a log keeps a code as its number minus one;
// fromNumber gives the code back, describe names it.
package unnamed;

final class FailReasonCodes {
    private FailReasonCodes() {}

    static int fromNumber(int number) {
        return number + 1;
    }

    static String describe(int code) {
        return "FAIL_REASON_" + code;
    }
}
