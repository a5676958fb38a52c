package com.elrorio.ftcl.parser;

/**
 * Backtracking parser
 */
public class BacktrackingParser implements Handler2 {
    public Listener context2;
    private Token cursor;
    private Token current;
    /**
     * Indexed by rule number. Entries 0 through 80 are read by rescanFrames, and each entry is the
     * head of a linked chain of frames.
     */
    private final ParseFrame[] frames;
    private boolean flag;
    private int mark;
    private int count;

    /**
     * Replays each saved frame chain in rule order, from rule 0 through rule 80, re-entering the
     * matching rule from the state its frame recorded. A failure in one chain abandons the rest of
     * that chain but not the later ones.
     */
    private void rescanFrames() {
        try {
            // Stays true for the whole rescan. It is cleared only on normal completion, so it
            // remains true if anything escapes the loop.
            flag = true;
            // Read once and never reassigned. If it is non-null, the loop below never runs and no
            // rule is replayed.
            String marker = Visitable.getMarker();
            int i = 0;

            // The bound 81 matches the case labels 0 through 80, so every index reaches a real
            // rule and the default branch is never taken.
            while (i < 81 && marker == null) {
                try {
                    // The head must be non-null, because the do-while reads frame.level before any
                    // null check. A NullPointerException here skips the local catch and goes to
                    // the outer one.
                    ParseFrame frame = frames[i];

                    do {
                        // Only frames whose level is strictly greater than count are replayed. A
                        // frame at exactly count is skipped.
                        if (frame.level > count) {
                            // The rule must start from the frame's saved position, so mark, cursor
                            // and current are all reset before the call.
                            mark = frame.mark;
                            current = cursor = frame.token;

                            // The chain index alone chooses the rule, so every frame in chain i
                            // replays rule i, whatever it recorded.
                            switch (i) {
                                case 0:
                                    tryRule0();
                                    break;
                                case 1:
                                    tryRule1();
                                    break;
                                case 2:
                                    tryRule2();
                                    break;
                                case 3:
                                    tryRule3();
                                    break;
                                case 4:
                                    tryRule4();
                                    break;
                                case 5:
                                    tryRule5();
                                    break;
                                case 6:
                                    tryRule6();
                                    break;
                                case 7:
                                    tryRule7();
                                    break;
                                case 8:
                                    tryRule8();
                                    break;
                                case 9:
                                    tryRule9();
                                    break;
                                case 10:
                                    tryRule10();
                                    break;
                                case 11:
                                    tryRule11();
                                    break;
                                case 12:
                                    tryRule12();
                                    break;
                                case 13:
                                    tryRule13();
                                    break;
                                case 14:
                                    tryRule14();
                                    break;
                                case 15:
                                    tryRule15();
                                    break;
                                case 16:
                                    tryRule16();
                                    break;
                                case 17:
                                    tryRule17();
                                    break;
                                case 18:
                                    tryRule18();
                                    break;
                                case 19:
                                    tryRule19();
                                    break;
                                case 20:
                                    tryRule20();
                                    break;
                                case 21:
                                    tryRule21();
                                    break;
                                case 22:
                                    tryRule22();
                                    break;
                                case 23:
                                    tryRule23();
                                    break;
                                case 24:
                                    tryRule24();
                                    break;
                                case 25:
                                    tryRule25();
                                    break;
                                case 26:
                                    tryRule26();
                                    break;
                                case 27:
                                    tryRule27();
                                    break;
                                case 28:
                                    tryRule28();
                                    break;
                                case 29:
                                    tryRule29();
                                    break;
                                case 30:
                                    tryRule30();
                                    break;
                                case 31:
                                    tryRule31();
                                    break;
                                case 32:
                                    tryRule32();
                                    break;
                                case 33:
                                    tryRule33();
                                    break;
                                case 34:
                                    tryRule34();
                                    break;
                                case 35:
                                    tryRule35();
                                    break;
                                case 36:
                                    tryRule36();
                                    break;
                                case 37:
                                    tryRule37();
                                    break;
                                case 38:
                                    tryRule38();
                                    break;
                                case 39:
                                    tryRule39();
                                    break;
                                case 40:
                                    tryRule40();
                                    break;
                                case 41:
                                    tryRule41();
                                    break;
                                case 42:
                                    tryRule42();
                                    break;
                                case 43:
                                    tryRule43();
                                    break;
                                case 44:
                                    tryRule44();
                                    break;
                                case 45:
                                    tryRule45();
                                    break;
                                case 46:
                                    tryRule46();
                                    break;
                                case 47:
                                    tryRule47();
                                    break;
                                case 48:
                                    tryRule48();
                                    break;
                                case 49:
                                    tryRule49();
                                    break;
                                case 50:
                                    tryRule50();
                                    break;
                                case 51:
                                    tryRule51();
                                    break;
                                case 52:
                                    tryRule52();
                                    break;
                                case 53:
                                    tryRule53();
                                    break;
                                case 54:
                                    tryRule54();
                                    break;
                                case 55:
                                    tryRule55();
                                    break;
                                case 56:
                                    tryRule56();
                                    break;
                                case 57:
                                    tryRule57();
                                    break;
                                case 58:
                                    tryRule58();
                                    break;
                                case 59:
                                    tryRule59();
                                    break;
                                case 60:
                                    tryRule60();
                                    break;
                                case 61:
                                    tryRule61();
                                    break;
                                case 62:
                                    tryRule62();
                                    break;
                                case 63:
                                    tryRule63();
                                    break;
                                case 64:
                                    tryRule64();
                                    break;
                                case 65:
                                    tryRule65();
                                    break;
                                case 66:
                                    tryRule66();
                                    break;
                                case 67:
                                    tryRule67();
                                    break;
                                case 68:
                                    tryRule68();
                                    break;
                                case 69:
                                    tryRule69();
                                    break;
                                case 70:
                                    tryRule70();
                                    break;
                                case 71:
                                    tryRule71();
                                    break;
                                case 72:
                                    tryRule72();
                                    break;
                                case 73:
                                    tryRule73();
                                    break;
                                case 74:
                                    tryRule74();
                                    break;
                                case 75:
                                    tryRule75();
                                    break;
                                case 76:
                                    tryRule76();
                                    break;
                                case 77:
                                    tryRule77();
                                    break;
                                case 78:
                                    tryRule78();
                                    break;
                                case 79:
                                    tryRule79();
                                    break;
                                case 80:
                                    tryRule80();
                                    break;
                                default:
                                    break;
                            }
                        }

                        // Frames that fail the level test are still walked past, so a skipped
                        // frame does not end the chain.
                        frame = frame.next;
                    }
                    while (frame != null);
                }
                catch (NoSuchNodeException e) {
                    // the failure is handed to convertException once per handler enclosing its rule, then dropped
                    NoSuchNodeException failure = e;
                    // Later rules get fewer passes. For example, i = 0 gives 80 passes, i = 79
                    // gives 1, and i = 80 also gives 1, because 80 - 80 would be 0.
                    int passes = i < 80 ? 80 - i : 1;

                    // Each pass feeds the previous result back in. If convertException ever yields
                    // something other than a NoSuchNodeException, it is not caught here and ends
                    // the whole rescan through the outer catch.
                    for (int pass = 0; pass < passes; pass++) {
                        try {
                            throw convertException(failure);
                        }
                        catch (NoSuchNodeException next) {
                            // The last converted exception is discarded after the final pass, so
                            // nothing from a failed rule reaches the caller.
                            failure = next;
                        }
                    }
                }

                // Reached after both success and a handled failure. After a failure, the remaining
                // frames of chain i are never visited and scanning resumes at chain i + 1.
                i++;
            }

            // Skipped whenever an exception leaves the loop, which leaves flag set.
            flag = false;
        }
        catch (Throwable throwable) {
            // Every throwable, checked or unchecked, including the NullPointerException from an
            // empty chain head, goes through rethrowUnchecked, and its result is what the caller
            // sees.
            throw rethrowUnchecked(throwable);
        }
    }
}
