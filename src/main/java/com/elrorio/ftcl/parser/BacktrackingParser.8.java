package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.IntegerExpression;
import java.util.List;

/**
 * Parser that turns each recognised statement into one command object and appends it to
 * statements. The emit methods call statements.add directly, so that list must be set before any
 * of them runs. Backtracking is done by the lookaheadN methods, each of which records its outcome
 * through memoizeAt.
 */
public class BacktrackingParser implements Handler2 {

    private static int[] argTable;
    private static int[] jjBitVecMid;
    private static int[] jjBitVecLow;
    private static final String[] errorMessages;
    private int count;
    private Command2 context;
    private List<Visitable> statements;
    public Token currentNode;
    private Token current;
    private Token cursor;
    private int mark;
    private final int[] branchStack;
    private final ParseFrame[] frames;
    private boolean flag;
    private int jjNestDepth;
    private final NoSuchNodeException endMarker;
    private List<int[]> jjExpansions;
    private int jjLastKind;
    private int[] jjTokenKinds;
    public Listener context2;
    public Token root;
    private int count2;
    private int jjPrevKind;
    BufferedCharStream charStream;

    // Runs lookahead scan 3 from the current token and records its result under index 3.
    private boolean lookahead3(final int limit) {
        try {
            // The limit is stored in mark before scanning starts, so the scan can read it. It must
            // be set before scanLookahead3 is called, not after.
            this.mark = limit;
            final String marker = Visitable.getMarker();
            // Both scan pointers restart at root. The scan therefore does not depend on where an
            // earlier lookahead left cursor or current.
            this.cursor = this.current = this.root;
            boolean result = true;
            boolean matched;
            l1: {
                try {
                    try {
                        // A normal return from the scan leaves the block with matched set. Every
                        // other exit goes through one of the handlers below.
                        matched = this.scanLookahead3();
                        break l1;
                    } catch (NoSuchNodeException ex) {
                        try {
                            // A NoSuchNodeException that survives unwrap is swallowed here.
                            // Control then reaches the memoize-and-return-true path below, so such
                            // an exception counts as success.
                            throw unwrap(ex);
                        } catch (NoSuchNodeException ignored) {}
                    }
                } catch (Throwable e) {
                    // memoizeAt still runs when the scan fails with any other throwable, so index
                    // 3 is recorded on every exit path. After that the throwable propagates.
                    this.memoizeAt(3, limit);
                    throw e;
                }
                // Reached only after a swallowed NoSuchNodeException. The result is true whatever
                // the scan state was.
                this.memoizeAt(3, limit);
                return true;
            }
            // With marker null the scan's answer is inverted. A scan returning true gives false,
            // and false gives true. With marker non-null the scan's answer is returned unchanged.
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            // Recorded before returning, so a later call for the same index and limit can see that
            // this scan has run.
            this.memoizeAt(3, limit);
            return result;
        } catch (Throwable thrown) {
            // Any throwable from the body, including the one rethrown after memoizing, is passed
            // through rethrow. Callers therefore see rethrow's result, not the raw throwable.
            throw rethrow(thrown);
        }
    }

    /**
     * Same steps as lookahead3, for scan 4. The limit goes into mark, both pointers reset to root,
     * and index 4 is memoized on every exit.
     */
    private boolean lookahead4(final int limit) {
        try {
            this.mark = limit;
            final String marker = Visitable.getMarker();
            this.cursor = this.current = this.root;
            boolean result = true;
            boolean matched;
            l1: {
                try {
                    try {
                        matched = this.scanLookahead4();
                        break l1;
                    } catch (NoSuchNodeException ex) {
                        try {
                            throw unwrap(ex);
                        } catch (NoSuchNodeException ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(4, limit);
                    throw e;
                }
                this.memoizeAt(4, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(4, limit);
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lookahead for scan 5. It has the same inversion rule as lookahead3 when marker is null, and
     * index 5 is recorded on every exit.
     */
    private boolean lookahead5(final int limit) {
        try {
            this.mark = limit;
            final String marker = Visitable.getMarker();
            this.cursor = this.current = this.root;
            boolean result = true;
            boolean matched;
            l1: {
                try {
                    try {
                        matched = this.scanLookahead5();
                        break l1;
                    } catch (NoSuchNodeException ex) {
                        try {
                            throw unwrap(ex);
                        } catch (NoSuchNodeException ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(5, limit);
                    throw e;
                }
                this.memoizeAt(5, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(5, limit);
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lookahead for scan 6. It starts from root, stores limit in mark, and memoizes index 6 even
     * when the scan throws.
     */
    private boolean lookahead6(final int limit) {
        try {
            this.mark = limit;
            final String marker = Visitable.getMarker();
            this.cursor = this.current = this.root;
            boolean result = true;
            boolean matched;
            l1: {
                try {
                    try {
                        matched = this.scanLookahead6();
                        break l1;
                    } catch (NoSuchNodeException ex) {
                        try {
                            throw unwrap(ex);
                        } catch (NoSuchNodeException ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(6, limit);
                    throw e;
                }
                this.memoizeAt(6, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(6, limit);
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lookahead for scan 7. A swallowed NoSuchNodeException yields true, and index 7 is always
     * memoized.
     */
    private boolean lookahead7(final int limit) {
        try {
            this.mark = limit;
            final String marker = Visitable.getMarker();
            this.cursor = this.current = this.root;
            boolean result = true;
            boolean matched;
            l1: {
                try {
                    try {
                        matched = this.scanLookahead7();
                        break l1;
                    } catch (NoSuchNodeException ex) {
                        try {
                            throw unwrap(ex);
                        } catch (NoSuchNodeException ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(7, limit);
                    throw e;
                }
                this.memoizeAt(7, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(7, limit);
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lookahead for scan 8. It follows the same reset, inversion and memoize rules as lookahead3,
     * under index 8.
     */
    private boolean lookahead8(final int limit) {
        try {
            this.mark = limit;
            final String marker = Visitable.getMarker();
            this.cursor = this.current = this.root;
            boolean result = true;
            boolean matched;
            l1: {
                try {
                    try {
                        matched = this.scanLookahead8();
                        break l1;
                    } catch (NoSuchNodeException ex) {
                        try {
                            throw unwrap(ex);
                        } catch (NoSuchNodeException ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(8, limit);
                    throw e;
                }
                this.memoizeAt(8, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(8, limit);
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lookahead for scan 9. Index 9 is recorded on normal return, on a swallowed
     * NoSuchNodeException, and before any rethrow.
     */
    private boolean lookahead9(final int limit) {
        try {
            this.mark = limit;
            final String marker = Visitable.getMarker();
            this.cursor = this.current = this.root;
            boolean result = true;
            boolean matched;
            l1: {
                try {
                    try {
                        matched = this.scanLookahead9();
                        break l1;
                    } catch (NoSuchNodeException ex) {
                        try {
                            throw unwrap(ex);
                        } catch (NoSuchNodeException ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(9, limit);
                    throw e;
                }
                this.memoizeAt(9, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(9, limit);
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lookahead for scan 10. It resets cursor and current to root before scanning and memoizes
     * under index 10.
     */
    private boolean lookahead10(final int limit) {
        try {
            this.mark = limit;
            final String marker = Visitable.getMarker();
            this.cursor = this.current = this.root;
            boolean result = true;
            boolean matched;
            l1: {
                try {
                    try {
                        matched = this.scanLookahead10();
                        break l1;
                    } catch (NoSuchNodeException ex) {
                        try {
                            throw unwrap(ex);
                        } catch (NoSuchNodeException ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(10, limit);
                    throw e;
                }
                this.memoizeAt(10, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(10, limit);
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lookahead for scan 11. With marker null it returns the inverse of the scan, and it always
     * memoizes index 11.
     */
    private boolean lookahead11(final int limit) {
        try {
            this.mark = limit;
            final String marker = Visitable.getMarker();
            this.cursor = this.current = this.root;
            boolean result = true;
            boolean matched;
            l1: {
                try {
                    try {
                        matched = this.scanLookahead11();
                        break l1;
                    } catch (NoSuchNodeException ex) {
                        try {
                            throw unwrap(ex);
                        } catch (NoSuchNodeException ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(11, limit);
                    throw e;
                }
                this.memoizeAt(11, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(11, limit);
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lookahead for scan 12. It follows the same rules as lookahead3, with its own memo index 12.
     */
    private boolean lookahead12(final int limit) {
        try {
            this.mark = limit;
            final String marker = Visitable.getMarker();
            this.cursor = this.current = this.root;
            boolean result = true;
            boolean matched;
            l1: {
                try {
                    try {
                        matched = this.scanLookahead12();
                        break l1;
                    } catch (NoSuchNodeException ex) {
                        try {
                            throw unwrap(ex);
                        } catch (NoSuchNodeException ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(12, limit);
                    throw e;
                }
                this.memoizeAt(12, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(12, limit);
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lookahead for scan 13. The limit is stored in mark first, and index 13 is memoized on every
     * exit.
     */
    private boolean lookahead13(final int limit) {
        try {
            this.mark = limit;
            final String marker = Visitable.getMarker();
            this.cursor = this.current = this.root;
            boolean result = true;
            boolean matched;
            l1: {
                try {
                    try {
                        matched = this.scanLookahead13();
                        break l1;
                    } catch (NoSuchNodeException ex) {
                        try {
                            throw unwrap(ex);
                        } catch (NoSuchNodeException ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(13, limit);
                    throw e;
                }
                this.memoizeAt(13, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(13, limit);
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lookahead for scan 14. A swallowed NoSuchNodeException gives true, and index 14 is recorded.
     */
    private boolean lookahead14(final int limit) {
        try {
            this.mark = limit;
            final String marker = Visitable.getMarker();
            this.cursor = this.current = this.root;
            boolean result = true;
            boolean matched;
            l1: {
                try {
                    try {
                        matched = this.scanLookahead14();
                        break l1;
                    } catch (NoSuchNodeException ex) {
                        try {
                            throw unwrap(ex);
                        } catch (NoSuchNodeException ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(14, limit);
                    throw e;
                }
                this.memoizeAt(14, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(14, limit);
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lookahead for scan 15. It starts from root and memoizes index 15 even when the scan throws.
     */
    private boolean lookahead15(final int limit) {
        try {
            this.mark = limit;
            final String marker = Visitable.getMarker();
            this.cursor = this.current = this.root;
            boolean result = true;
            boolean matched;
            l1: {
                try {
                    try {
                        matched = this.scanLookahead15();
                        break l1;
                    } catch (NoSuchNodeException ex) {
                        try {
                            throw unwrap(ex);
                        } catch (NoSuchNodeException ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(15, limit);
                    throw e;
                }
                this.memoizeAt(15, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(15, limit);
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lookahead for scan 16. It uses the same inversion rule for a null marker, and its memo index
     * is 16.
     */
    private boolean lookahead16(final int limit) {
        try {
            this.mark = limit;
            final String marker = Visitable.getMarker();
            this.cursor = this.current = this.root;
            boolean result = true;
            boolean matched;
            l1: {
                try {
                    try {
                        matched = this.scanLookahead16();
                        break l1;
                    } catch (NoSuchNodeException ex) {
                        try {
                            throw unwrap(ex);
                        } catch (NoSuchNodeException ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(16, limit);
                    throw e;
                }
                this.memoizeAt(16, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(16, limit);
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lookahead for scan 17. It has the same control flow as lookahead3 and records index 17.
     */
    private boolean lookahead17(final int limit) {
        try {
            this.mark = limit;
            final String marker = Visitable.getMarker();
            this.cursor = this.current = this.root;
            boolean result = true;
            boolean matched;
            l1: {
                try {
                    try {
                        matched = this.scanLookahead17();
                        break l1;
                    } catch (NoSuchNodeException ex) {
                        try {
                            throw unwrap(ex);
                        } catch (NoSuchNodeException ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(17, limit);
                    throw e;
                }
                this.memoizeAt(17, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(17, limit);
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lookahead for scan 18. The limit goes into mark, both pointers go to root, and index 18 is
     * memoized on all exits.
     */
    private boolean lookahead18(final int limit) {
        try {
            this.mark = limit;
            final String marker = Visitable.getMarker();
            this.cursor = this.current = this.root;
            boolean result = true;
            boolean matched;
            l1: {
                try {
                    try {
                        matched = this.scanLookahead18();
                        break l1;
                    } catch (NoSuchNodeException ex) {
                        try {
                            throw unwrap(ex);
                        } catch (NoSuchNodeException ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(18, limit);
                    throw e;
                }
                this.memoizeAt(18, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(18, limit);
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lookahead for scan 19. It follows the same reset and memoize rules, under index 19.
     */
    private boolean lookahead19(final int limit) {
        try {
            this.mark = limit;
            final String marker = Visitable.getMarker();
            this.cursor = this.current = this.root;
            boolean result = true;
            boolean matched;
            l1: {
                try {
                    try {
                        matched = this.scanLookahead19();
                        break l1;
                    } catch (NoSuchNodeException ex) {
                        try {
                            throw unwrap(ex);
                        } catch (NoSuchNodeException ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(19, limit);
                    throw e;
                }
                this.memoizeAt(19, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(19, limit);
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lookahead for scan 20. With marker null it returns the inverse of scanLookahead20, and it
     * always records index 20.
     */
    private boolean lookahead20(final int limit) {
        try {
            this.mark = limit;
            final String marker = Visitable.getMarker();
            this.cursor = this.current = this.root;
            boolean result = true;
            boolean matched;
            l1: {
                try {
                    try {
                        matched = this.scanLookahead20();
                        break l1;
                    } catch (NoSuchNodeException ex) {
                        try {
                            throw unwrap(ex);
                        } catch (NoSuchNodeException ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(20, limit);
                    throw e;
                }
                this.memoizeAt(20, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(20, limit);
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lookahead for scan 21. A swallowed NoSuchNodeException yields true, and index 21 is
     * memoized.
     */
    private boolean lookahead21(final int limit) {
        try {
            this.mark = limit;
            final String marker = Visitable.getMarker();
            this.cursor = this.current = this.root;
            boolean result = true;
            boolean matched;
            l1: {
                try {
                    try {
                        matched = this.scanLookahead21();
                        break l1;
                    } catch (NoSuchNodeException ex) {
                        try {
                            throw unwrap(ex);
                        } catch (NoSuchNodeException ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(21, limit);
                    throw e;
                }
                this.memoizeAt(21, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(21, limit);
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lookahead for scan 22. It starts from root and memoizes index 22 before any throwable
     * leaves.
     */
    private boolean lookahead22(final int limit) {
        try {
            this.mark = limit;
            final String marker = Visitable.getMarker();
            this.cursor = this.current = this.root;
            boolean result = true;
            boolean matched;
            l1: {
                try {
                    try {
                        matched = this.scanLookahead22();
                        break l1;
                    } catch (NoSuchNodeException ex) {
                        try {
                            throw unwrap(ex);
                        } catch (NoSuchNodeException ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(22, limit);
                    throw e;
                }
                this.memoizeAt(22, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(22, limit);
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lookahead for scan 23. It follows the same rules as lookahead3 under index 23.
     */
    private boolean lookahead23(final int limit) {
        try {
            this.mark = limit;
            final String marker = Visitable.getMarker();
            this.cursor = this.current = this.root;
            boolean result = true;
            boolean matched;
            l1: {
                try {
                    try {
                        matched = this.scanLookahead23();
                        break l1;
                    } catch (NoSuchNodeException ex) {
                        try {
                            throw unwrap(ex);
                        } catch (NoSuchNodeException ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(23, limit);
                    throw e;
                }
                this.memoizeAt(23, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(23, limit);
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lookahead for scan 24. The limit is stored in mark first, and index 24 is recorded on every
     * path.
     */
    private boolean lookahead24(final int limit) {
        try {
            this.mark = limit;
            final String marker = Visitable.getMarker();
            this.cursor = this.current = this.root;
            boolean result = true;
            boolean matched;
            l1: {
                try {
                    try {
                        matched = this.scanLookahead24();
                        break l1;
                    } catch (NoSuchNodeException ex) {
                        try {
                            throw unwrap(ex);
                        } catch (NoSuchNodeException ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(24, limit);
                    throw e;
                }
                this.memoizeAt(24, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(24, limit);
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lookahead for scan 25. It has the same inversion, swallow and memoize behaviour, with index
     * 25.
     */
    private boolean lookahead25(final int limit) {
        try {
            this.mark = limit;
            final String marker = Visitable.getMarker();
            this.cursor = this.current = this.root;
            boolean result = true;
            boolean matched;
            l1: {
                try {
                    try {
                        matched = this.scanLookahead25();
                        break l1;
                    } catch (NoSuchNodeException ex) {
                        try {
                            throw unwrap(ex);
                        } catch (NoSuchNodeException ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(25, limit);
                    throw e;
                }
                this.memoizeAt(25, limit);
                return true;
            }
            if (marker == null) {
                if (matched) {
                    result = false;
                }
            } else {
                result = matched;
            }
            this.memoizeAt(25, limit);
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Consumes kind 37, then a kind-63 token, and appends a SetLocalDirCommand for the parsed
     * argument. The return value of the first advanceNode is not used.
     */
    public final void emitAddStatement() throws SessionException {
        this.advanceNode(37);
        final ConcatExpression parseCommand = CommandParser.parseCommand(this.advanceNode(63), this.context);
        // Parsing uses this.context, so the result depends on context being set before this method
        // is called.
        this.statements.add(new SetLocalDirCommand(parseCommand));
    }

    /**
     * Consumes kind 38 and one kind-63 argument, then appends a DeleteLocalFileCommand.
     */
    public final void emitSubtractStatement() throws SessionException {
        this.advanceNode(38);
        final ConcatExpression parseCommand = CommandParser.parseCommand(this.advanceNode(63), this.context);
        this.statements.add(new DeleteLocalFileCommand(parseCommand));
    }

    /**
     * Consumes kind 39 and one kind-63 argument, then appends a DeleteLocalDirCommand.
     */
    public final void emitMultiplyStatement() throws SessionException {
        this.advanceNode(39);
        final ConcatExpression parseCommand = CommandParser.parseCommand(this.advanceNode(63), this.context);
        this.statements.add(new DeleteLocalDirCommand(parseCommand));
    }

    /**
     * Consumes kind 40 and one kind-63 argument, then appends a DeleteLocalFileOnlyCommand.
     */
    public final void emitDivideStatement() throws SessionException {
        this.advanceNode(40);
        final ConcatExpression parseCommand = CommandParser.parseCommand(this.advanceNode(63), this.context);
        this.statements.add(new DeleteLocalFileOnlyCommand(parseCommand));
    }

    /**
     * Consumes kind 41 and one kind-63 argument, then appends a UnaryExpression.
     */
    public final void emitModuloStatement() throws SessionException {
        this.advanceNode(41);
        final ConcatExpression parseCommand = CommandParser.parseCommand(this.advanceNode(63), this.context);
        this.statements.add(new UnaryExpression(parseCommand));
    }

    /**
     * Consumes kind 42 and two kind-63 arguments, then appends a CopyFileCommand.
     */
    public final void emitCompareEqualStatement() throws SessionException {
        this.advanceNode(42);
        // Both argument tokens are consumed before either is parsed. The first token becomes the
        // first constructor argument and the second the second, in source order.
        final Token advanceNode = this.advanceNode(63);
        final Token advanceNode2 = this.advanceNode(63);
        final ConcatExpression parseCommand = CommandParser.parseCommand(advanceNode, this.context);
        final ConcatExpression parseCommand2 = CommandParser.parseCommand(advanceNode2, this.context);
        // The statement is appended only after both parses return. A parse that throws leaves
        // statements unchanged.
        this.statements.add(new CopyFileCommand(parseCommand, parseCommand2));
    }

    /**
     * Consumes kind 43 and two kind-63 arguments, then appends a BinaryExpression.
     */
    public final void emitCompareLessStatement() throws SessionException {
        this.advanceNode(43);
        final Token advanceNode = this.advanceNode(63);
        final Token advanceNode2 = this.advanceNode(63);
        final ConcatExpression parseCommand = CommandParser.parseCommand(advanceNode, this.context);
        final ConcatExpression parseCommand2 = CommandParser.parseCommand(advanceNode2, this.context);
        this.statements.add(new BinaryExpression(parseCommand, parseCommand2));
    }

    /**
     * Consumes kind 44 and two kind-63 arguments, then appends a ComparisonExpression.
     */
    public final void emitCompareGreaterStatement() throws SessionException {
        this.advanceNode(44);
        final Token advanceNode = this.advanceNode(63);
        final Token advanceNode2 = this.advanceNode(63);
        final ConcatExpression parseCommand = CommandParser.parseCommand(advanceNode, this.context);
        final ConcatExpression parseCommand2 = CommandParser.parseCommand(advanceNode2, this.context);
        this.statements.add(new ComparisonExpression(parseCommand, parseCommand2));
    }

    /**
     * Consumes kind 45 and one kind-63 argument, then appends a SingleArgumentCommand.
     */
    public final void emitSingleArgumentStatement() throws SessionException {
        this.advanceNode(45);
        final ConcatExpression parseCommand = CommandParser.parseCommand(this.advanceNode(63), this.context);
        this.statements.add(new SingleArgumentCommand(parseCommand));
    }

    /**
     * Consumes kind 46, then one argument whose token kind is picked by lookahead, and appends a
     * DelayNode. If no alternative matches, it throws SessionException and adds nothing.
     */
    public final void emitJumpStatement() throws SessionException {
        try {
            final String marker = Visitable.getMarker();
            this.advanceNode(46);
            int fallbackKind = 3;
            boolean matched;
            try {
                if (false) {
                    throw (SessionException) null;
                }
                // Both lookaheads here get 3 as their limit. The second alternative is tried only
                // when this one does not match.
                matched = this.lookaheadFirstAlternative(3);
            } catch (SessionException ex) {
                throw unwrap(ex);
            }
            l1: {
                int tokenKind;
                l2: {
                    // With marker null the alternatives are tried in order, and the first match
                    // fixes the argument kind. A first-alternative match expects kind 64, and a
                    // second-alternative match expects kind 63.
                    if (marker == null) {
                        if (matched) {
                            tokenKind = 64;
                            break l2;
                        }
                        if (marker != null) {
                            break l1;
                        }
                        try {
                            if (false) {
                                throw (SessionException) null;
                            }
                            matched = this.lookaheadSecondAlternative(3);
                        } catch (SessionException ex) {
                            throw unwrap(ex);
                        }
                    }
                    if (!matched) {
                        // The failure path below consumes with -1 and then throws. No statement is
                        // appended on this path.
                        fallbackKind = -1;
                        break l1;
                    }
                    tokenKind = 63;
                }
                // This argument is parsed as a condition, not a command. It yields an
                // IntegerExpression, which is the only input DelayNode receives here.
                final IntegerExpression parseCondition = CommandParser.parseCondition(this.advanceNode(tokenKind), this.context);
                this.statements.add(new DelayNode(parseCondition));
                return;
            }
            // Neither alternative matched: consume the expected kind to report the error.
            this.advanceNode(fallbackKind);
            throw new SessionException();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Consumes kind 47 and appends a ConnectCommand. It reads no argument.
     */
    public final void emitPopStatement() throws SessionException {
        this.advanceNode(47);
        this.statements.add(new ConnectCommand());
    }

    /**
     * Consumes kind 48 and appends a DisconnectCommand. It reads no argument.
     */
    public final void emitDupStatement() throws SessionException {
        this.advanceNode(48);
        this.statements.add(new DisconnectCommand());
    }

    /**
     * Consumes kind 49 and one kind-63 argument, then appends a UnaryStringExpression.
     */
    public final void emitLoadStatement() throws SessionException {
        this.advanceNode(49);
        final ConcatExpression parseCommand = CommandParser.parseCommand(this.advanceNode(63), this.context);
        this.statements.add(new UnaryStringExpression(parseCommand));
    }

    /**
     * Consumes kind 50 and one kind-63 argument, then appends a SetDirCommand.
     */
    public final void emitStoreStatement() throws SessionException {
        this.advanceNode(50);
        final ConcatExpression parseCommand = CommandParser.parseCommand(this.advanceNode(63), this.context);
        this.statements.add(new SetDirCommand(parseCommand));
    }

    /**
     * Consumes kind 51 and one kind-63 argument, then appends a MakeDirCommand.
     */
    public final void emitPrintStatement() throws SessionException {
        this.advanceNode(51);
        final ConcatExpression parseCommand = CommandParser.parseCommand(this.advanceNode(63), this.context);
        this.statements.add(new MakeDirCommand(parseCommand));
    }

    /**
     * Consumes kind 52 and one kind-63 argument, then appends a DeleteDirCommand.
     */
    public final void emitCallStatement() throws SessionException {
        this.advanceNode(52);
        final ConcatExpression parseCommand = CommandParser.parseCommand(this.advanceNode(63), this.context);
        this.statements.add(new DeleteDirCommand(parseCommand));
    }

    /**
     * Consumes kind 53 plus an optional argument and appends one ListDirCommand. The command gets
     * a parsed path when an argument is present, and no path otherwise.
     */
    public final void emitReturnStatement() throws SessionException {
        try {
            final String marker = Visitable.getMarker();
            this.advanceNode(53);
            int kind = 3;
            Token advanceNode;
            if (marker == null) {
                boolean matched;
                try {
                    if (false) {
                        throw (SessionException) null;
                    }
                    // Only a successful lookahead leads to consuming a token. Otherwise nothing
                    // after kind 53 is read.
                    matched = this.lookaheadOptionalArgument(3);
                } catch (SessionException ex) {
                    try {
                        throw unwrap(ex);
                    } catch (SessionException ex2) {
                        throw unwrap(ex2);
                    }
                }
                if (!matched) {
                    // Leaving this null selects the no-argument ListDirCommand below.
                    advanceNode = null;
                } else {
                    kind = 63;
                    // The argument must be kind 63 once the lookahead has matched.
                    advanceNode = this.advanceNode(kind);
                }
            } else {
                advanceNode = this.advanceNode(kind);
            }
            SessionException failure;
            // With an argument the listing gets a path, otherwise it lists the current directory.
            if (marker != null || advanceNode != null) {
                final ConcatExpression parseCommand = CommandParser.parseCommand(advanceNode, this.context);
                try {
                    if (false) {
                        throw (SessionException) null;
                    }
                    this.statements.add(new ListDirCommand(parseCommand));
                    if (marker == null) {
                        return;
                    }
                } catch (SessionException ex) {
                    failure = ex;
                    throw unwrap(failure);
                }
            }
            try {
                if (false) {
                    throw (SessionException) null;
                }
                this.statements.add(new ListDirCommand());
                return;
            } catch (SessionException ex) {
                failure = ex;
            }
            throw unwrap(failure);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Consumes kind 66 and one kind-63 argument, then appends a DeleteFileCommand.
     */
    public final void emitDeleteStatement() throws SessionException {
        this.advanceNode(66);
        final ConcatExpression parseCommand = CommandParser.parseCommand(this.advanceNode(63), this.context);
        this.statements.add(new DeleteFileCommand(parseCommand));
    }

    /**
     * Consumes kind 54 and one kind-63 argument, then appends a NotExpression.
     */
    public final void emitGotoStatement() throws SessionException {
        this.advanceNode(54);
        final ConcatExpression parseCommand = CommandParser.parseCommand(this.advanceNode(63), this.context);
        this.statements.add(new NotExpression(parseCommand));
    }
}
