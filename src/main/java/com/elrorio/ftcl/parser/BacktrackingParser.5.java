package com.elrorio.ftcl.parser;

/**
 * Backtracking recognizer. Each check method tries its alternatives in a fixed order and returns
 * true on the first one that matches. The only backtracking state is cursor, which the lookahead
 * methods save and restore. Every method reads Visitable.getMarker() once on entry. While the
 * marker is null, all alternatives run. While it is non-null, the fallbacks are skipped, so a
 * method returns the result of a single attempt.
 */
public class BacktrackingParser
        implements ParseHandler {

    /**
     * The lookahead rules save this position before a trial match and assign it back afterwards.
     * Any other position state is not rewound with it.
     */
    private Token cursor;
    public Listener context;

    /**
     * Matches index 48 only; the result equals seekIndex(48) on every path. Every check method
     * shares this try/catch shape.
     */
    private boolean checkFlag48() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = seekIndex(48);
            } catch (RuntimeException e) {
                try {
                    // An exception from seekIndex goes through unwrap twice, then through
                    // rethrowUnchecked in the outer catch. Each layer may hand back a different
                    // exception, so dropping one changes what callers receive.
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Alternatives in order: seekIndex(20), then the shared fallback seekIndex(63). The second
     * runs only after the first has failed, and there is no cursor restore between the two
     * attempts.
     */
    private boolean checkFlag20() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = seekIndex(20);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                // Reached only with marker null; when a marker is set, a failed seekIndex(20) is
                // final.
                matched = seekIndex(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Tries seekIndex(33) first. Failing that, isClosed acts as a lookahead, and only if it
     * matches is checkAlternative run from the position saved before the lookahead.
     */
    private boolean checkFlag33() {
        try {
            String marker = Visitable.getMarker();
            // With marker non-null, seekIndex(33) is never called and the result of isClosed is
            // returned as is, without the rewind and without checkAlternative.
            if (marker == null) {
                boolean matched;
                try {
                    matched = seekIndex(33);
                } catch (RuntimeException e) {
                    try {
                        throw unwrap(e);
                    } catch (RuntimeException e1) {
                        throw unwrap(e1);
                    }
                }
                if (matched) {
                    return true;
                }
            }
            // Captured after seekIndex(33) has failed, so checkAlternative starts where that
            // attempt left the cursor.
            Token savedToken = this.cursor;
            RuntimeException failure;
            lookahead: {
                boolean result;
                try {
                    result = isClosed();
                } catch (RuntimeException e1) {
                    try {
                        throw unwrap(e1);
                    } catch (RuntimeException e2) {
                        failure = e2;
                        break lookahead;
                    }
                }
                try {
                    if (marker == null) {
                        if (result) {
                            // lookahead matched: rewind before trying the next rule
                            this.cursor = savedToken;
                            // From here, the result of checkAlternative is the result of the
                            // method; isClosed only decides whether it is tried.
                            result = checkAlternative();
                            if (marker != null) {
                                return result;
                            }
                            if (result) {
                                return true;
                            }
                        }
                        // isClosed did not match, so the method fails without calling
                        // checkAlternative.
                        result = false;
                    }
                    return result;
                } catch (RuntimeException e1) {
                    // An exception from checkAlternative arrives after the rewind, so cursor
                    // already holds savedToken when it propagates.
                    failure = e1;
                }
            }
            try {
                // Failures from the lookahead and from checkAlternative leave through the same
                // chain: more passes through unwrap, then rethrowUnchecked in the outer catch.
                throw unwrap(failure);
            } catch (RuntimeException e1) {
                try {
                    throw unwrap(e1);
                } catch (RuntimeException e2) {
                    throw unwrap(e2);
                }
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Matches index 65 only; same body as checkFlag65Second.
     */
    private boolean checkFlag65() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = seekIndex(65);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * seekIndex(61), then seekIndex(63), with the same order and marker rules as checkFlag20.
     */
    private boolean checkFlag61() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = seekIndex(61);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = seekIndex(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Matches index 63 alone, the fallback that most multi-alternative rules try last.
     * checkFlag63Second and checkFlag63Third have the same body, so a change meant for all three
     * must be made in each.
     */
    private boolean checkFlag63First() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = seekIndex(63);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Matches index 47 only; the result equals seekIndex(47).
     */
    private boolean checkFlag47() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = seekIndex(47);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Matches index 64 only; same body as checkFlag64Second.
     */
    private boolean checkFlag64First() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = seekIndex(64);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Same body as checkFlag63First.
     */
    private boolean checkFlag63Second() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = seekIndex(63);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * seekIndex(19), then seekIndex(63), with the same order and marker rules as checkFlag20.
     */
    private boolean checkFlag19() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = seekIndex(19);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = seekIndex(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Matches index 64 only; same body as checkFlag64First.
     */
    private boolean checkFlag64Second() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = seekIndex(64);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * seekIndex(32), then seekIndex(63), with the same order and marker rules as checkFlag20.
     */
    private boolean checkFlag32() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = seekIndex(32);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = seekIndex(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Same shape as checkFlag33. seekIndex(46) runs first, then checkFlag64Second serves as the
     * lookahead that decides whether checkFallback runs from the saved cursor. With marker
     * non-null, only the lookahead result is returned.
     */
    private boolean checkFlag46() {
        try {
            String marker = Visitable.getMarker();
            if (marker == null) {
                boolean matched;
                try {
                    matched = seekIndex(46);
                } catch (RuntimeException e) {
                    try {
                        throw unwrap(e);
                    } catch (RuntimeException e1) {
                        throw unwrap(e1);
                    }
                }
                if (matched) {
                    return true;
                }
            }
            Token saved = this.cursor;
            RuntimeException failure;
            lookahead: {
                boolean result;
                try {
                    // The lookahead is checkFlag64Second, so any change to that method also
                    // changes when checkFallback is tried.
                    result = checkFlag64Second();
                } catch (RuntimeException e1) {
                    try {
                        throw unwrap(e1);
                    } catch (RuntimeException e2) {
                        failure = e2;
                        break lookahead;
                    }
                }
                try {
                    if (marker == null) {
                        if (result) {
                            // lookahead matched: rewind before trying the next rule
                            this.cursor = saved;
                            result = checkFallback();
                            if (marker != null) {
                                return result;
                            }
                            if (result) {
                                return true;
                            }
                        }
                        result = false;
                    }
                    return result;
                } catch (RuntimeException e1) {
                    failure = e1;
                }
            }
            try {
                throw unwrap(failure);
            } catch (RuntimeException e1) {
                try {
                    throw unwrap(e1);
                } catch (RuntimeException e2) {
                    throw unwrap(e2);
                }
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Same body as checkFlag63First.
     */
    private boolean checkFlag63Third() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = seekIndex(63);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Tries seekIndex(60), then seekIndex(63). If both fail, checkTrailing runs from a saved
     * cursor. With marker non-null, seekIndex(63) is skipped and a failed seekIndex(60) goes
     * straight to checkTrailing, whose result is returned.
     */
    private boolean checkFlag60() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = seekIndex(60);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            alternatives: {
                if (marker == null) {
                    if (matched) {
                        return true;
                    }
                    if (marker != null) {
                        break alternatives;
                    }
                    try {
                        matched = seekIndex(63);
                    } catch (RuntimeException e) {
                        throw unwrap(e);
                    }
                }
                if (matched) {
                    return true;
                }
            }
            // Taken after both index attempts have failed, so a rewind goes back to the position
            // they left.
            Token current = this.cursor;
            boolean result;
            RuntimeException failure;
            try {
                result = checkTrailing();
            } catch (RuntimeException e1) {
                try {
                    throw unwrap(e1);
                } catch (RuntimeException e2) {
                    failure = e2;
                    // An exception from checkTrailing passes through unwrap twice and then reaches
                    // rethrowUnchecked in the outer catch.
                    throw unwrap(failure);
                }
            }
            try {
                if (marker == null) {
                    if (result) {
                        // A matching checkTrailing is undone by restoring the position saved
                        // before it, so the match consumes no tokens.
                        this.cursor = current;
                    }
                    result = false;
                }
                return result;
            } catch (RuntimeException e1) {
                failure = e1;
            }
            throw unwrap(failure);
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * seekIndex(30), then seekIndex(63), with the same order and marker rules as checkFlag20.
     */
    private boolean checkFlag30() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = seekIndex(30);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = seekIndex(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * seekIndex(37), then seekIndex(63), with the same order and marker rules as checkFlag20.
     */
    private boolean checkFlag37() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = seekIndex(37);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = seekIndex(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Routes advance() through the shared marker and exception handling. There is no alternative,
     * so the result equals advance() whatever the marker.
     */
    private boolean checkAdvance() {
        try {
            String marker = Visitable.getMarker();
            boolean result;
            try {
                result = advance();
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (result) {
                    return true;
                }
                result = false;
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Wrapper over canSplice(); the result is unchanged on every path.
     */
    private boolean checkSplice() {
        try {
            String marker = Visitable.getMarker();
            boolean result;
            try {
                result = canSplice();
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (result) {
                    return true;
                }
                result = false;
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Wrapper over checkPending(); the result is unchanged on every path.
     */
    private boolean checkPendingRule() {
        try {
            String marker = Visitable.getMarker();
            boolean result;
            try {
                result = checkPending();
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (result) {
                    return true;
                }
                result = false;
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Wrapper over checkSecure(); the result is unchanged on every path.
     */
    private boolean checkSecureRule() {
        try {
            String marker = Visitable.getMarker();
            boolean result;
            try {
                result = checkSecure();
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (result) {
                    return true;
                }
                result = false;
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Same shape as checkFlag33. seekIndex(23) runs first, then isSealed serves as the lookahead
     * that decides whether checkMode runs from the saved cursor. checkFlag23Rule delegates here.
     */
    private boolean checkFlag23() {
        try {
            String marker = Visitable.getMarker();
            if (marker == null) {
                boolean matched;
                try {
                    matched = seekIndex(23);
                } catch (RuntimeException e) {
                    try {
                        throw unwrap(e);
                    } catch (RuntimeException e1) {
                        throw unwrap(e1);
                    }
                }
                if (matched) {
                    return true;
                }
            }
            Token checkpoint = this.cursor;
            RuntimeException failure;
            lookahead: {
                boolean result;
                try {
                    result = isSealed();
                } catch (RuntimeException e1) {
                    try {
                        throw unwrap(e1);
                    } catch (RuntimeException e2) {
                        failure = e2;
                        break lookahead;
                    }
                }
                try {
                    if (marker == null) {
                        if (result) {
                            // lookahead matched: rewind before trying the next rule
                            this.cursor = checkpoint;
                            result = checkMode();
                            if (marker != null) {
                                return result;
                            }
                            if (result) {
                                return true;
                            }
                        }
                        result = false;
                    }
                    return result;
                } catch (RuntimeException e1) {
                    failure = e1;
                }
            }
            try {
                throw unwrap(failure);
            } catch (RuntimeException e1) {
                try {
                    throw unwrap(e1);
                } catch (RuntimeException e2) {
                    throw unwrap(e2);
                }
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Wrapper over advanceIfPossible(); the result is unchanged on every path.
     */
    private boolean checkAdvanceRule() {
        try {
            String marker = Visitable.getMarker();
            boolean result;
            try {
                result = advanceIfPossible();
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (result) {
                    return true;
                }
                result = false;
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Wrapper over isComplete(); the result is unchanged on every path.
     */
    private boolean checkCompleteRule() {
        try {
            String marker = Visitable.getMarker();
            boolean result;
            try {
                result = isComplete();
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (result) {
                    return true;
                }
                result = false;
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Wrapper over checkFlag23, which reads the marker again itself. An exception goes through the
     * unwrap layers of both methods.
     */
    private boolean checkFlag23Rule() {
        try {
            String marker = Visitable.getMarker();
            boolean result;
            try {
                result = checkFlag23();
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (result) {
                    return true;
                }
                result = false;
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Wrapper over isReady(); the result is unchanged on every path.
     */
    private boolean checkReadyRule() {
        try {
            String marker = Visitable.getMarker();
            boolean result;
            try {
                result = isReady();
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (result) {
                    return true;
                }
                result = false;
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Wrapper over matchSequence(); the result is unchanged on every path.
     */
    private boolean checkSequenceRule() {
        try {
            String marker = Visitable.getMarker();
            boolean result;
            try {
                result = matchSequence();
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (result) {
                    return true;
                }
                result = false;
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * seekIndex(52), then seekIndex(63), with the same order and marker rules as checkFlag20.
     */
    private boolean checkFlag52() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = seekIndex(52);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = seekIndex(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Wrapper over checkFlag20, which reads the marker again itself. An exception goes through the
     * unwrap layers of both methods.
     */
    private boolean checkFlag20Rule() {
        try {
            String marker = Visitable.getMarker();
            boolean result;
            try {
                result = checkFlag20();
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (result) {
                    return true;
                }
                result = false;
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Wrapper over checkFlag19, which reads the marker again itself. An exception goes through the
     * unwrap layers of both methods.
     */
    private boolean checkFlag19Rule() {
        try {
            String marker = Visitable.getMarker();
            boolean result;
            try {
                result = checkFlag19();
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (result) {
                    return true;
                }
                result = false;
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Wrapper over matchSequenceHead(); the result is unchanged on every path.
     */
    private boolean checkSequenceHeadRule() {
        try {
            String marker = Visitable.getMarker();
            boolean result;
            try {
                result = matchSequenceHead();
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (result) {
                    return true;
                }
                result = false;
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Wrapper over matchSequenceTail(); the result is unchanged on every path.
     */
    private boolean checkSequenceTailRule() {
        try {
            String marker = Visitable.getMarker();
            boolean result;
            try {
                result = matchSequenceTail();
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (result) {
                    return true;
                }
                result = false;
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Wrapper over isDone(); the result is unchanged on every path.
     */
    private boolean checkDoneRule() {
        try {
            String marker = Visitable.getMarker();
            boolean result;
            try {
                result = isDone();
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (result) {
                    return true;
                }
                result = false;
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Three alternatives in order: seekIndex(36), seekIndex(67), seekIndex(63). Each later one
     * runs only while marker is null and every earlier one has failed.
     */
    private boolean checkFlag36() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = seekIndex(36);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = seekIndex(67);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = seekIndex(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Wrapper over stepBack(); the result is unchanged on every path.
     */
    private boolean checkStepBackRule() {
        try {
            String marker = Visitable.getMarker();
            boolean result;
            try {
                result = stepBack();
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (result) {
                    return true;
                }
                result = false;
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Same body as checkFlag65.
     */
    private boolean checkFlag65Second() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = seekIndex(65);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Wrapper over checkHeader(); the result is unchanged on every path.
     */
    private boolean checkHeaderRule() {
        try {
            String marker = Visitable.getMarker();
            boolean result;
            try {
                result = checkHeader();
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (result) {
                    return true;
                }
                result = false;
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Wrapper over checkSize(); the result is unchanged on every path.
     */
    private boolean checkSizeRule() {
        try {
            String marker = Visitable.getMarker();
            boolean result;
            try {
                result = checkSize();
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException e1) {
                    throw unwrap(e1);
                }
            }
            if (marker == null) {
                if (result) {
                    return true;
                }
                result = false;
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }
}
