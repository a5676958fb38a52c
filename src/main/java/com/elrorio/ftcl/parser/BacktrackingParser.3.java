package com.elrorio.ftcl.parser;

// Lookahead checks: each one scans a rule from the current token without consuming input.
// The methods taking a limit reset the scan position to the current token, run the scan and
// record the outcome for that rule index before returning.
public class BacktrackingParser implements Handler2 {

    public Listener context2;
    private Token current;
    /**
     * Scan position; checkPending saves it and puts it back between its alternatives.
     */
    private Token cursor;
    /**
     * Start token for every method taking a limit; those methods reset both current and cursor to
     * it before scanning.
     */
    public Token root;
    private int mark;

    /**
     * Single step over dispatch(63). In both marker cases the value of dispatch is returned as is;
     * the marker branches only change the outcome in methods with more than one step.
     */
    private boolean checkFinal() {
        try {
            // The marker is read once on entry and the local copy is tested after each step, so
            // one call follows a single branch throughout.
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.dispatch(63);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException inner) {
                    throw unwrap(inner);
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
            throw rethrow(undeclared);
        }
    }

    /**
     * Shared by every method taking a limit: sets mark to limit, rewinds current and cursor to
     * root, runs one scan (here checkFlag63D), and calls memoizeAt with its own index (here 57) on
     * every way out. That includes a normal return, a LookaheadStop and any other Throwable.
     */
    private boolean checkFinalAt(int limit) {
        try {
            this.mark = limit;
            String marker = Visitable.getMarker();
            // Both positions restart at root, so the scan begins from the same token whatever an
            // earlier scan left in current or cursor.
            this.current = this.cursor = this.root;
            boolean result = true;
            boolean matched;
            scan: {
                try {
                    try {
                        matched = this.checkFlag63D();
                        break scan;
                    } catch (LookaheadStop stop) {
                        try {
                            throw unwrap(stop);
                        } catch (LookaheadStop ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(57, limit);
                    throw e;
                }
                // Reached only when the scan threw LookaheadStop. That stop counts as success, so
                // true is returned without looking at the marker or at a scan value.
                this.memoizeAt(57, limit);
                return true;
            }
            // With no marker the result is the scan value negated: a scan returning false gives
            // true, one returning true gives false. With a marker the scan value is returned
            // unchanged.
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(57, limit);
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Two steps, dispatch(56) then dispatch(63). With no marker it returns true as soon as either
     * returns true, and false only when both return false. With a marker only dispatch(56) runs,
     * and its value is returned.
     */
    private boolean checkLength() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.dispatch(56);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException inner) {
                    throw unwrap(inner);
                }
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = this.dispatch(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Same protocol as checkFinalAt: scans checkAE63 and records under 58.
     */
    private boolean checkLengthAt(int limit) {
        try {
            this.mark = limit;
            String marker = Visitable.getMarker();
            this.current = this.cursor = this.root;
            boolean result = true;
            boolean matched;
            scan: {
                try {
                    try {
                        matched = this.checkAE63();
                        break scan;
                    } catch (LookaheadStop stop) {
                        try {
                            throw unwrap(stop);
                        } catch (LookaheadStop ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(58, limit);
                    throw e;
                }
                this.memoizeAt(58, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(58, limit);
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Two steps, dispatch(14) then dispatch(63), combined as in checkLength. With a marker only
     * the first step runs.
     */
    private boolean checkHeader() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.dispatch(14);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException inner) {
                    throw unwrap(inner);
                }
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = this.dispatch(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Same protocol as checkFinalAt: scans isSealed and records under 59.
     */
    private boolean checkHeaderAt(int limit) {
        try {
            this.mark = limit;
            String marker = Visitable.getMarker();
            this.current = this.cursor = this.root;
            boolean result = true;
            boolean matched;
            scan: {
                try {
                    try {
                        matched = this.isSealed();
                        break scan;
                    } catch (LookaheadStop stop) {
                        try {
                            throw unwrap(stop);
                        } catch (LookaheadStop ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(59, limit);
                    throw e;
                }
                this.memoizeAt(59, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(59, limit);
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Two steps, dispatch(41) then dispatch(63), combined as in checkLength. With a marker only
     * the first step runs.
     */
    private boolean checkTrailer() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.dispatch(41);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException inner) {
                    throw unwrap(inner);
                }
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = this.dispatch(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Same protocol as checkFinalAt: scans checkMode and records under 60.
     */
    private boolean checkTrailerAt(int limit) {
        try {
            this.mark = limit;
            String marker = Visitable.getMarker();
            this.current = this.cursor = this.root;
            boolean result = true;
            boolean matched;
            scan: {
                try {
                    try {
                        matched = this.checkMode();
                        break scan;
                    } catch (LookaheadStop stop) {
                        try {
                            throw unwrap(stop);
                        } catch (LookaheadStop ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(60, limit);
                    throw e;
                }
                this.memoizeAt(60, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(60, limit);
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * With no marker, dispatch(27) returning true ends the call with true. Otherwise isBusy runs:
     * false gives false, and true hands the decision to checkFlag63B from the restored position.
     * With a marker, dispatch(27) is skipped and isBusy's value is returned unchanged.
     */
    private boolean checkPending() {
        try {
            String marker = Visitable.getMarker();
            if (marker == null) {
                boolean matched;
                try {
                    matched = this.dispatch(27);
                } catch (RuntimeException e) {
                    try {
                        throw unwrap(e);
                    } catch (RuntimeException inner) {
                        throw unwrap(inner);
                    }
                }
                if (matched) {
                    return true;
                }
            }
            // Captured after dispatch(27) and before isBusy, so the later restore rewinds only to
            // the point where isBusy started.
            Token savedCursor = this.cursor;
            RuntimeException failure;
            handled: {
                boolean matched;
                try {
                    matched = this.isBusy();
                } catch (RuntimeException e) {
                    try {
                        throw unwrap(e);
                    } catch (RuntimeException inner) {
                        failure = inner;
                        break handled;
                    }
                }
                try {
                    if (marker == null) {
                        if (matched) {
                            // restore the scan position before trying the next alternative
                            this.cursor = savedCursor;
                            matched = this.checkFlag63B();
                            if (marker != null) {
                                return matched;
                            }
                            if (matched) {
                                return true;
                            }
                        }
                        matched = false;
                    }
                    return matched;
                } catch (RuntimeException e) {
                    failure = e;
                }
            }
            // The only way here is the handled block ending with failure set, so failure is never
            // null at this throw.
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
            throw rethrow(undeclared);
        }
    }

    /**
     * Same protocol as checkFinalAt: scans checkActive and records under 61.
     */
    private boolean checkPendingAt(int limit) {
        try {
            this.mark = limit;
            String marker = Visitable.getMarker();
            this.current = this.cursor = this.root;
            boolean result = true;
            boolean matched;
            scan: {
                try {
                    try {
                        matched = this.checkActive();
                        break scan;
                    } catch (LookaheadStop stop) {
                        try {
                            throw unwrap(stop);
                        } catch (LookaheadStop ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(61, limit);
                    throw e;
                }
                this.memoizeAt(61, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(61, limit);
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Three steps: dispatch(55), then dispatch(63) twice. With no marker the first step returning
     * true ends the call with true. With a marker only dispatch(55) runs.
     */
    private boolean checkSession() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.dispatch(55);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException inner) {
                    throw unwrap(inner);
                }
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = this.dispatch(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                // Second call to the same index. It runs only when there is no marker and the
                // first dispatch(63) returned false.
                matched = this.dispatch(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Same protocol as checkFinalAt: scans checkFinal and records under 62.
     */
    private boolean checkSessionAt(int limit) {
        try {
            this.mark = limit;
            String marker = Visitable.getMarker();
            this.current = this.cursor = this.root;
            boolean result = true;
            boolean matched;
            scan: {
                try {
                    try {
                        matched = this.checkFinal();
                        break scan;
                    } catch (LookaheadStop stop) {
                        try {
                            throw unwrap(stop);
                        } catch (LookaheadStop ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(62, limit);
                    throw e;
                }
                this.memoizeAt(62, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(62, limit);
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Same single step as checkFinal, returning dispatch(63) unchanged in both marker cases.
     */
    private boolean checkReady() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.dispatch(63);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException inner) {
                    throw unwrap(inner);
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
            throw rethrow(undeclared);
        }
    }

    /**
     * Same protocol as checkFinalAt: scans isBusy and records under 63.
     */
    private boolean checkReadyAt(int limit) {
        try {
            this.mark = limit;
            String marker = Visitable.getMarker();
            this.current = this.cursor = this.root;
            boolean result = true;
            boolean matched;
            scan: {
                try {
                    try {
                        matched = this.isBusy();
                        break scan;
                    } catch (LookaheadStop stop) {
                        try {
                            throw unwrap(stop);
                        } catch (LookaheadStop ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(63, limit);
                    throw e;
                }
                this.memoizeAt(63, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(63, limit);
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Two steps, dispatch(13) then dispatch(63), combined as in checkLength. With a marker only
     * the first step runs.
     */
    private boolean checkSize() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.dispatch(13);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException inner) {
                    throw unwrap(inner);
                }
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = this.dispatch(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Same protocol as checkFinalAt: scans checkFlag63B and records under 64.
     */
    private boolean checkSizeAt(int limit) {
        try {
            this.mark = limit;
            String marker = Visitable.getMarker();
            this.current = this.cursor = this.root;
            boolean result = true;
            boolean matched;
            scan: {
                try {
                    try {
                        matched = this.checkFlag63B();
                        break scan;
                    } catch (LookaheadStop stop) {
                        try {
                            throw unwrap(stop);
                        } catch (LookaheadStop ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(64, limit);
                    throw e;
                }
                this.memoizeAt(64, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(64, limit);
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Two steps, dispatch(40) then dispatch(63), combined as in checkLength. With a marker only
     * the first step runs.
     */
    private boolean checkAuth() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.dispatch(40);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException inner) {
                    throw unwrap(inner);
                }
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = this.dispatch(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Same protocol as checkFinalAt: scans isOpen and records under 65.
     */
    private boolean checkAuthAt(int limit) {
        try {
            this.mark = limit;
            String marker = Visitable.getMarker();
            this.current = this.cursor = this.root;
            boolean result = true;
            boolean matched;
            scan: {
                try {
                    try {
                        matched = this.isOpen();
                        break scan;
                    } catch (LookaheadStop stop) {
                        try {
                            throw unwrap(stop);
                        } catch (LookaheadStop ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(65, limit);
                    throw e;
                }
                this.memoizeAt(65, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(65, limit);
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Single step over dispatch(63). Its value is returned unchanged in both marker cases;
     * checkTrailerAt scans through this method.
     */
    private boolean checkMode() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.dispatch(63);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException inner) {
                    throw unwrap(inner);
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
            throw rethrow(undeclared);
        }
    }

    /**
     * Same protocol as checkFinalAt: scans matchSeq59 and records under 66.
     */
    private boolean checkModeAt(int limit) {
        try {
            this.mark = limit;
            String marker = Visitable.getMarker();
            this.current = this.cursor = this.root;
            boolean result = true;
            boolean matched;
            scan: {
                try {
                    try {
                        matched = this.matchSeq59();
                        break scan;
                    } catch (LookaheadStop stop) {
                        try {
                            throw unwrap(stop);
                        } catch (LookaheadStop ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(66, limit);
                    throw e;
                }
                this.memoizeAt(66, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(66, limit);
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Two steps, dispatch(26) then dispatch(63), combined as in checkLength. With a marker only
     * the first step runs.
     */
    private boolean checkSecure() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.dispatch(26);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException inner) {
                    throw unwrap(inner);
                }
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = this.dispatch(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Same protocol as checkFinalAt: scans checkFlag64B and records under 67.
     */
    private boolean checkSecureAt(int limit) {
        try {
            this.mark = limit;
            String marker = Visitable.getMarker();
            this.current = this.cursor = this.root;
            boolean result = true;
            boolean matched;
            scan: {
                try {
                    try {
                        matched = this.checkFlag64B();
                        break scan;
                    } catch (LookaheadStop stop) {
                        try {
                            throw unwrap(stop);
                        } catch (LookaheadStop ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(67, limit);
                    throw e;
                }
                this.memoizeAt(67, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(67, limit);
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Single step over dispatch(65), returned unchanged in both marker cases. This method is the
     * scan run by checkPendingAt.
     */
    private boolean checkActive() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.dispatch(65);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException inner) {
                    throw unwrap(inner);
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
            throw rethrow(undeclared);
        }
    }

    /**
     * Same protocol as checkFinalAt: scans checkFlag63Second and records under 68.
     */
    private boolean checkActiveAt(int limit) {
        try {
            this.mark = limit;
            String marker = Visitable.getMarker();
            this.current = this.cursor = this.root;
            boolean result = true;
            boolean matched;
            scan: {
                try {
                    try {
                        matched = this.checkFlag63Second();
                        break scan;
                    } catch (LookaheadStop stop) {
                        try {
                            throw unwrap(stop);
                        } catch (LookaheadStop ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(68, limit);
                    throw e;
                }
                this.memoizeAt(68, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(68, limit);
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Single step over checkFlag60, returned unchanged in both marker cases.
     */
    private boolean checkOpen() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.checkFlag60();
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException inner) {
                    throw unwrap(inner);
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
            throw rethrow(undeclared);
        }
    }

    /**
     * Same protocol as checkFinalAt: scans checkFlag65 and records under 69.
     */
    private boolean checkOpenAt(int limit) {
        try {
            this.mark = limit;
            String marker = Visitable.getMarker();
            this.current = this.cursor = this.root;
            boolean result = true;
            boolean matched;
            scan: {
                try {
                    try {
                        matched = this.checkFlag65();
                        break scan;
                    } catch (LookaheadStop stop) {
                        try {
                            throw unwrap(stop);
                        } catch (LookaheadStop ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(69, limit);
                    throw e;
                }
                this.memoizeAt(69, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(69, limit);
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Single step over checkFlag61, returned unchanged in both marker cases.
     */
    private boolean checkClosed() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.checkFlag61();
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException inner) {
                    throw unwrap(inner);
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
            throw rethrow(undeclared);
        }
    }

    /**
     * Same protocol as checkFinalAt: scans checkFlag63C and records under 70.
     */
    private boolean checkClosedAt(int limit) {
        try {
            this.mark = limit;
            String marker = Visitable.getMarker();
            this.current = this.cursor = this.root;
            boolean result = true;
            boolean matched;
            scan: {
                try {
                    try {
                        matched = this.checkFlag63C();
                        break scan;
                    } catch (LookaheadStop stop) {
                        try {
                            throw unwrap(stop);
                        } catch (LookaheadStop ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(70, limit);
                    throw e;
                }
                this.memoizeAt(70, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(70, limit);
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Single step over checkFlag63Third, returned unchanged in both marker cases.
     */
    private boolean checkEmpty() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.checkFlag63Third();
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException inner) {
                    throw unwrap(inner);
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
            throw rethrow(undeclared);
        }
    }

    /**
     * Same protocol as checkFinalAt: scans isClosed2 and records under 71.
     */
    private boolean checkEmptyAt(int limit) {
        try {
            this.mark = limit;
            String marker = Visitable.getMarker();
            this.current = this.cursor = this.root;
            boolean result = true;
            boolean matched;
            scan: {
                try {
                    try {
                        matched = this.isClosed2();
                        break scan;
                    } catch (LookaheadStop stop) {
                        try {
                            throw unwrap(stop);
                        } catch (LookaheadStop ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(71, limit);
                    throw e;
                }
                this.memoizeAt(71, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(71, limit);
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Two steps, dispatch(54) then dispatch(63), combined as in checkLength. With a marker only
     * the first step runs.
     */
    private boolean checkDone() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.dispatch(54);
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException inner) {
                    throw unwrap(inner);
                }
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = this.dispatch(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Same protocol as checkFinalAt: scans checkAE63Alt and records under 72.
     */
    private boolean checkDoneAt(int limit) {
        try {
            this.mark = limit;
            String marker = Visitable.getMarker();
            this.current = this.cursor = this.root;
            boolean result = true;
            boolean matched;
            scan: {
                try {
                    try {
                        matched = this.checkAE63Alt();
                        break scan;
                    } catch (LookaheadStop stop) {
                        try {
                            throw unwrap(stop);
                        } catch (LookaheadStop ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(72, limit);
                    throw e;
                }
                this.memoizeAt(72, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(72, limit);
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Single step over checkFlags62And63, returned unchanged in both marker cases.
     */
    private boolean checkBusy() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.checkFlags62And63();
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException inner) {
                    throw unwrap(inner);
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
            throw rethrow(undeclared);
        }
    }

    /**
     * Same protocol as checkFinalAt: scans checkFlag65Second and records under 73.
     */
    private boolean checkBusyAt(int limit) {
        try {
            this.mark = limit;
            String marker = Visitable.getMarker();
            this.current = this.cursor = this.root;
            boolean result = true;
            boolean matched;
            scan: {
                try {
                    try {
                        matched = this.checkFlag65Second();
                        break scan;
                    } catch (LookaheadStop stop) {
                        try {
                            throw unwrap(stop);
                        } catch (LookaheadStop ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(73, limit);
                    throw e;
                }
                this.memoizeAt(73, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(73, limit);
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Single step over isValid2, returned unchanged in both marker cases.
     */
    private boolean checkSealed() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.isValid2();
            } catch (RuntimeException e) {
                try {
                    throw unwrap(e);
                } catch (RuntimeException inner) {
                    throw unwrap(inner);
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
            throw rethrow(undeclared);
        }
    }
}
