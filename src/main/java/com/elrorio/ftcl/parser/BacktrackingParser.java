package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.ftcl.arguments.IntegerExpression;
import com.elrorio.ftcl.arguments.UnknownVariableException;
import com.elrorio.ftcl.arguments.BooleanExpression;
import com.elrorio.util.Preconditions;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BacktrackingParser implements Handler2 {
    private static final String[] errorMessages;

    // Decodes the string table, then fills the lookup tables
    static {
        String[] strings = new String[3];
        char length = 'W';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            int size = chars.length;
            for (int pos = 0; size > pos; pos++) {
                char ch = chars[pos];
                int keyIndex = pos % 7;
                chars[pos] = (char) (ch ^ ((keyIndex != 0
                        ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? keyIndex != 4 ? keyIndex != 5 ? 102 : 7 : 112 : 24 : 104 : 12 : 21) ^ 0x48));
            }
            String decoded = new String(chars).intern();
            int next = index + 1;
            strings[index] = decoded;
            if (end >= 306) {
                errorMessages = strings;
                resetSlotsA();
                resetSlotsB();
                resetSlotsC();
                break;
            }
            length = ""
                    .charAt(end);
            index = next;
        }
    }

    // Rethrows the given exception unchanged, also when it is a checked one.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException unwrap(Throwable e) throws T {
        throw (T) e;
    }

    private static int[] jjBitVecLow;
    private static int[] jjBitVecMid;
    private static int[] argTable;

    // Each lookaheadN scans ahead from the current token and records the attempt in slot N
    private boolean lookahead26(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = isReady();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(26, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
        }
    }

    private boolean lookahead27(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = canJoin();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(27, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
        }
    }

    private boolean lookahead28(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = hasChildren();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(28, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
        }
    }

    private boolean lookahead29(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = canMerge();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(29, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
        }
    }

    private boolean lookahead30(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = canSplit();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(30, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
        }
    }

    private boolean lookahead31(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = isDirty();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(31, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
        }
    }

    private boolean lookahead32(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = hasPending();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(32, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
        }
    }

    private boolean lookahead33(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = isReadOnly();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(33, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
        }
    }

    private boolean lookahead34(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = canCommit();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(34, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
        }
    }

    private boolean lookahead35(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = isLocked();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(35, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
        }
    }

    private boolean lookahead36(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = hasMarks();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(36, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
        }
    }

    private boolean lookahead37(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = canReset();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(37, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
        }
    }

    private boolean lookahead38(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = canRetreat();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(38, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
        }
    }

    private boolean lookahead39(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = scan39();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(39, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
        }
    }

    private boolean lookahead40(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = scan40();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(40, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
        }
    }

    private boolean lookahead41(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = scan41();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(41, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
        }
    }

    private boolean lookahead42(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = scan42();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(42, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
        }
    }

    private boolean lookahead43(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = scan43();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(43, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
        }
    }

    private boolean lookahead44(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = scan44();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(44, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
        }
    }

    private boolean lookahead45(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = scan45();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(45, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
        }
    }

    private boolean lookahead46(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = checkRetry();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(46, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
        }
    }

    private boolean lookahead47(int amount) {
        try {
            this.mark = amount;
            String marker = Visitable.getMarker();
            this.current = (cursor = root);
            boolean found;
            try {
                found = checkBusy();
            } catch (NoSuchNodeException success) {
                try {
                    throw unwrap(success);
                } catch (NoSuchNodeException ignored) {
                    return true;
                }
            } finally {
                memoizeAt(47, amount);
            }
            boolean var = found;
            if (marker == null) var = found ? false : true;
            return var;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
        }
    }

    private int[] buffer;
    private int argCount;
    private Command2 context;
    private List<Visitable> statements;
    public Token currentNode;
    private Token cursor;
    private Token current;
    private int mark;
    private final int[] branchStack;
    private final ParseFrame[] frames;
    private int jjNestDepth;
    private final NoSuchNodeException endMarker;
    private List<int[]> jjExpansions;
    private int jjLastKind;
    private int[] jjTokenKinds;
    public Listener context2;
    public Token root;
    private int jjPrevKind;
    private int count;
    BufferedCharStream charStream;

    public BacktrackingParser(final InputStream stream) {
        this(stream, null);
    }

    public BacktrackingParser(final InputStream stream, final String str) {
        int index = 0;
        this.branchStack = new int[0];
        String marker = Visitable.getMarker();
        this.frames = new ParseFrame[81];
        this.flag = false;
        this.jjNestDepth = 0;
        this.endMarker = new NoSuchNodeException(null);
        this.jjExpansions = new ArrayList<int[]>();
        this.jjLastKind = -1;
        this.jjTokenKinds = new int[100];
        try {
            this.charStream = new BufferedCharStream(stream, str, 1, 1);
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }
        this.context2 = new Listener(this.charStream);
        this.root = new Token();
        this.jjPrevKind = -1;
        this.count = 0;
        while (index < this.frames.length) {
            this.frames[index] = new ParseFrame();
            ++index;
            if (marker != null) {
                break;
            }
        }
        if (Preconditions.get() == null) {
            Visitable.setMarker("");
        }
    }

    public BacktrackingParser(Reader stream) {
        try {
            String marker = Visitable.getMarker();
            int index = 0;
            this.branchStack = new int[0];
            this.frames = new ParseFrame[81];
            this.flag = false;
            this.jjNestDepth = 0;
            this.endMarker = new NoSuchNodeException(null);
            this.jjExpansions = new ArrayList<int[]>();
            this.jjLastKind = -1;
            this.jjTokenKinds = new int[100];
            this.charStream = new BufferedCharStream(stream, 1, 1);
            this.context2 = new Listener(this.charStream);
            this.root = new Token();
            this.jjPrevKind = -1;
            this.count = 0;
            try {
                while (index < this.frames.length) {
                    this.frames[index] = new ParseFrame();
                    ++index;
                    if (marker != null) {
                        break;
                    }
                }
            } catch (RuntimeException err) {
                throw unwrap(err);
            }
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
        }
    }

    public BacktrackingParser(Listener handler) {
        try {
            int index = 0;
            this.branchStack = new int[0];
            this.frames = new ParseFrame[81];
            String marker = Visitable.getMarker();
            this.flag = false;
            this.jjNestDepth = 0;
            this.endMarker = new NoSuchNodeException(null);
            this.jjExpansions = new ArrayList<int[]>();
            this.jjLastKind = -1;
            this.jjTokenKinds = new int[100];
            this.context2 = handler;
            this.root = new Token();
            this.jjPrevKind = -1;
            this.count = 0;
            try {
                while (index < this.frames.length) {
                    this.frames[index] = new ParseFrame();
                    ++index;
                    if (marker != null) {
                        break;
                    }
                }
            } catch (RuntimeException err) {
                throw unwrap(err);
            }
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
        }
    }

    /**
     * Advances the scan position by one token, fetching more tokens from the source as needed.
     * Returns true when the scanned token is not of the given kind.
     */
    private boolean scanToken(int kind) {
        // Only moving past current spends lookahead budget; stepping over tokens already
        // reached in this attempt costs nothing.
        if (cursor == current) {
            mark--;
            if (cursor.next == null) {
                // Fetched tokens are linked into the chain, so the main parse and later lookaheads
                // reuse them instead of pulling from the source again.
                Token next = context2.nextToken();
                cursor.next = next;
                cursor = next;
                current = next;
            } else {
                current = cursor = cursor.next;
            }
        } else {
            cursor = cursor.next;
        }

        if (flag) {
            Token reached = root;
            int offset = 0;
            // Counts tokens from token to cursor; if cursor cannot be reached from
            // token, nothing is recorded.
            while (reached != null && reached != cursor) {
                offset++;
                reached = reached.next;
            }
            if (reached != null) {
                recordPath(kind, offset);
            }
        }

        if (cursor.code != kind) {
            return true;
        }
        // While budget remains, a match just lets scanning continue.
        if (mark != 0) {
            return false;
        }
        // the whole lookahead has been matched
        if (cursor == current) {
            // Only a match at the frontier that uses up the budget ends the attempt. The same
            // final exception object unwinds all nested scan calls at once, and the lookahead
            // methods read it as success.
            throw endMarker;
        }
        return false;
    }

    private boolean scanKind25WithChoice() {
        if (scanToken(25)) {
            return true;
        }
        // cursor is restored before the second alternative, so both alternatives start from
        // the same token. The result is false once either alternative matches.
        Token savedPosition = cursor;
        if (checkActive()) {
            cursor = savedPosition;
            if (checkFinal()) {
                return true;
            }
        }
        return false;
    }

    private boolean scanClauseRule() {
        return scanClause();
    }

    private boolean scanPhraseRule() {
        return scanPhrase();
    }

    private boolean scanSegmentRule() {
        return scanSegment();
    }

    private boolean scanKinds66And63() {
        if (scanToken(66)) {
            return true;
        }
        return scanToken(63);
    }

    private boolean scanElementRule() {
        return scanElement();
    }

    private boolean scanItemRule() {
        return scanItem();
    }

    private boolean scanUnitRule() {
        return scanUnit();
    }

    private boolean scanFragmentRule() {
        return scanFragment();
    }

    private boolean scanBlockRule() {
        return scanBlock();
    }

    private boolean scanGroupRule() {
        return scanGroup();
    }

    private boolean scanKinds42And63And63Rule() {
        return scanKinds42And63And63();
    }

    private boolean scanKinds38And63() {
        if (scanToken(38)) {
            return true;
        }
        return scanToken(63);
    }

    private boolean scanEntryRule() {
        return scanEntry();
    }

    private boolean scanKind63() {
        return scanToken(63);
    }

    private boolean scanKind64() {
        return scanToken(64);
    }

    private boolean scanSectionRule() {
        return scanSection();
    }

    private boolean scanKind65() {
        return scanToken(65);
    }

    private boolean scanPartRule() {
        return scanPart();
    }

    private boolean scanKinds24And63() {
        if (scanToken(24)) {
            return true;
        }
        return scanToken(63);
    }

    private boolean scanKinds38And63Rule() {
        return scanKinds38And63();
    }

    private boolean scanPieceRule() {
        return scanPiece();
    }

    /** Tries a lookahead of the given amount; the scan methods return true on a mismatch. */
    private boolean lookahead52(int amount) {
        mark = amount;
        // Each attempt restarts from the current token with a fresh budget; for example, amount 2
        // allows two new tokens past token before the end marker is thrown.
        current = cursor = root;
        try {
            // Scan methods return true on a mismatch, so the result is negated and true means the
            // lookahead matched.
            return !scanKind15FirstChoice();
        } catch (NoSuchNodeException e) {
            return true;
        } finally {
            // Runs after a mismatch, a completed scan and the thrown end marker alike.
            memoizeAt(52, amount);
        }
    }

    private boolean scanKind15WithChoice() {
        if (scanToken(15)) {
            return true;
        }
        Token savedPosition = cursor;
        if (scanKind15FirstChoice()) {
            cursor = savedPosition;
            if (scanKind15SecondChoice()) {
                return true;
            }
        }
        return false;
    }

    private boolean lookahead53(int amount) {
        mark = amount;
        current = cursor = root;
        try {
            return !scanKind15SecondChoice();
        } catch (NoSuchNodeException e) {
            return true;
        } finally {
            memoizeAt(53, amount);
        }
    }

    private boolean scanKinds57And63() {
        if (scanToken(57)) {
            return true;
        }
        return scanToken(63);
    }

    private boolean lookahead54(int amount) {
        mark = amount;
        current = cursor = root;
        try {
            return !scanLookahead54Body();
        } catch (NoSuchNodeException e) {
            return true;
        } finally {
            memoizeAt(54, amount);
        }
    }

    /**
     * Scans the tokens in sequence and stops at the first mismatch, so later tokens are not
     * scanned.
     */
    private boolean scanKinds42And63And63() {
        if (scanToken(42)) {
            return true;
        }
        if (scanToken(63)) {
            return true;
        }
        return scanToken(63);
    }

    private boolean lookahead55(int amount) {
        mark = amount;
        current = cursor = root;
        try {
            return !scanLookahead55Body();
        } catch (NoSuchNodeException e) {
            return true;
        } finally {
            memoizeAt(55, amount);
        }
    }

    private boolean scanKind28WithChoice() {
        if (scanToken(28)) {
            return true;
        }
        Token savedPosition = cursor;
        if (scanKind28FirstChoice()) {
            cursor = savedPosition;
            if (scanKind28SecondChoice()) {
                return true;
            }
        }
        return false;
    }

    private boolean lookahead56(int amount) {
        mark = amount;
        current = cursor = root;
        try {
            return !scanLookahead56Body();
        } catch (NoSuchNodeException e) {
            return true;
        } finally {
            memoizeAt(56, amount);
        }
    }


    /**
     * Single step over scanToken(63). In both marker cases the value of scanToken is returned as is;
     * the marker branches only change the outcome in methods with more than one step.
     */
    private boolean checkFinal() {
        try {
            // The marker is read once on entry and the local copy is tested after each step, so
            // one call follows a single branch throughout.
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.scanToken(63);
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
            throw unwrap(undeclared);
        }
    }

    /**
     * Shared by every method taking a limit: sets mark to limit, rewinds current and cursor to
     * root, runs one scan (here checkFlag63D), and calls memoizeAt with its own index (here 57) on
     * every way out. That includes a normal return, a NoSuchNodeException and any other Throwable.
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
                    } catch (NoSuchNodeException stop) {
                        try {
                            throw unwrap(stop);
                        } catch (NoSuchNodeException ignored) {}
                    }
                } catch (Throwable e) {
                    this.memoizeAt(57, limit);
                    throw e;
                }
                // Reached only when the scan threw NoSuchNodeException. That stop counts as success, so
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
            throw unwrap(undeclared);
        }
    }

    /**
     * Two steps, scanToken(56) then scanToken(63). With no marker it returns true as soon as either
     * returns true, and false only when both return false. With a marker only scanToken(56) runs,
     * and its value is returned.
     */
    private boolean checkLength() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.scanToken(56);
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
                matched = this.scanToken(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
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
                    } catch (NoSuchNodeException stop) {
                        try {
                            throw unwrap(stop);
                        } catch (NoSuchNodeException ignored) {}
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
            throw unwrap(undeclared);
        }
    }

    /**
     * Two steps, scanToken(14) then scanToken(63), combined as in checkLength. With a marker only
     * the first step runs.
     */
    private boolean checkHeader() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.scanToken(14);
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
                matched = this.scanToken(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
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
                    } catch (NoSuchNodeException stop) {
                        try {
                            throw unwrap(stop);
                        } catch (NoSuchNodeException ignored) {}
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
            throw unwrap(undeclared);
        }
    }

    /**
     * Two steps, scanToken(41) then scanToken(63), combined as in checkLength. With a marker only
     * the first step runs.
     */
    private boolean checkTrailer() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.scanToken(41);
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
                matched = this.scanToken(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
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
                    } catch (NoSuchNodeException stop) {
                        try {
                            throw unwrap(stop);
                        } catch (NoSuchNodeException ignored) {}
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
            throw unwrap(undeclared);
        }
    }

    /**
     * With no marker, scanToken(27) returning true ends the call with true. Otherwise isBusy runs:
     * false gives false, and true hands the decision to checkFlag63B from the restored position.
     * With a marker, scanToken(27) is skipped and isBusy's value is returned unchanged.
     */
    private boolean checkPending() {
        try {
            String marker = Visitable.getMarker();
            if (marker == null) {
                boolean matched;
                try {
                    matched = this.scanToken(27);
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
            // Captured after scanToken(27) and before isBusy, so the later restore rewinds only to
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
            throw unwrap(undeclared);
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
                    } catch (NoSuchNodeException stop) {
                        try {
                            throw unwrap(stop);
                        } catch (NoSuchNodeException ignored) {}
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
            throw unwrap(undeclared);
        }
    }

    /**
     * Three steps: scanToken(55), then scanToken(63) twice. With no marker the first step returning
     * true ends the call with true. With a marker only scanToken(55) runs.
     */
    private boolean checkSession() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.scanToken(55);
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
                matched = this.scanToken(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                // Second call to the same index. It runs only when there is no marker and the
                // first scanToken(63) returned false.
                matched = this.scanToken(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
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
                    } catch (NoSuchNodeException stop) {
                        try {
                            throw unwrap(stop);
                        } catch (NoSuchNodeException ignored) {}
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
            throw unwrap(undeclared);
        }
    }

    /**
     * Same single step as checkFinal, returning scanToken(63) unchanged in both marker cases.
     */
    private boolean checkReady() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.scanToken(63);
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
            throw unwrap(undeclared);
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
                    } catch (NoSuchNodeException stop) {
                        try {
                            throw unwrap(stop);
                        } catch (NoSuchNodeException ignored) {}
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
            throw unwrap(undeclared);
        }
    }

    /**
     * Two steps, scanToken(13) then scanToken(63), combined as in checkLength. With a marker only
     * the first step runs.
     */
    private boolean checkSize() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.scanToken(13);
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
                matched = this.scanToken(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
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
                    } catch (NoSuchNodeException stop) {
                        try {
                            throw unwrap(stop);
                        } catch (NoSuchNodeException ignored) {}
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
            throw unwrap(undeclared);
        }
    }

    /**
     * Two steps, scanToken(40) then scanToken(63), combined as in checkLength. With a marker only
     * the first step runs.
     */
    private boolean checkAuth() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.scanToken(40);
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
                matched = this.scanToken(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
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
                    } catch (NoSuchNodeException stop) {
                        try {
                            throw unwrap(stop);
                        } catch (NoSuchNodeException ignored) {}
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
            throw unwrap(undeclared);
        }
    }

    /**
     * Single step over scanToken(63). Its value is returned unchanged in both marker cases;
     * checkTrailerAt scans through this method.
     */
    private boolean checkMode() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.scanToken(63);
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
            throw unwrap(undeclared);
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
                    } catch (NoSuchNodeException stop) {
                        try {
                            throw unwrap(stop);
                        } catch (NoSuchNodeException ignored) {}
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
            throw unwrap(undeclared);
        }
    }

    /**
     * Two steps, scanToken(26) then scanToken(63), combined as in checkLength. With a marker only
     * the first step runs.
     */
    private boolean checkSecure() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.scanToken(26);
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
                matched = this.scanToken(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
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
                    } catch (NoSuchNodeException stop) {
                        try {
                            throw unwrap(stop);
                        } catch (NoSuchNodeException ignored) {}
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
            throw unwrap(undeclared);
        }
    }

    /**
     * Single step over scanToken(65), returned unchanged in both marker cases. This method is the
     * scan run by checkPendingAt.
     */
    private boolean checkActive() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.scanToken(65);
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
            throw unwrap(undeclared);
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
                    } catch (NoSuchNodeException stop) {
                        try {
                            throw unwrap(stop);
                        } catch (NoSuchNodeException ignored) {}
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
            throw unwrap(undeclared);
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
            throw unwrap(undeclared);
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
                    } catch (NoSuchNodeException stop) {
                        try {
                            throw unwrap(stop);
                        } catch (NoSuchNodeException ignored) {}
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
            throw unwrap(undeclared);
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
            throw unwrap(undeclared);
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
                    } catch (NoSuchNodeException stop) {
                        try {
                            throw unwrap(stop);
                        } catch (NoSuchNodeException ignored) {}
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
            throw unwrap(undeclared);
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
            throw unwrap(undeclared);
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
                    } catch (NoSuchNodeException stop) {
                        try {
                            throw unwrap(stop);
                        } catch (NoSuchNodeException ignored) {}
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
            throw unwrap(undeclared);
        }
    }

    /**
     * Two steps, scanToken(54) then scanToken(63), combined as in checkLength. With a marker only
     * the first step runs.
     */
    private boolean checkDone() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = this.scanToken(54);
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
                matched = this.scanToken(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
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
                    } catch (NoSuchNodeException stop) {
                        try {
                            throw unwrap(stop);
                        } catch (NoSuchNodeException ignored) {}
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
            throw unwrap(undeclared);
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
            throw unwrap(undeclared);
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
                    } catch (NoSuchNodeException stop) {
                        try {
                            throw unwrap(stop);
                        } catch (NoSuchNodeException ignored) {}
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
            throw unwrap(undeclared);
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
            throw unwrap(undeclared);
        }
    }


	/**
	 * Runs isClosed from the root token and records the position in frame list 74. The answer is
	 * inverted unless a marker is set.
	 */
	private boolean notClosedAt(int position) {
		try {
			mark = position;
			String saveMarker = Visitable.getMarker();
			current = cursor = root;
			boolean result = true;
			boolean isClosed;
			evaluated: {
				try {
					try {
						// A NoSuchNodeException that unwraps to itself means there is no node to
						// test. It is treated as not closed, so the method answers true.
						isClosed = isClosed();
						break evaluated;
					} catch (NoSuchNodeException ex) {
						try {
							throw unwrap(ex);
						} catch (NoSuchNodeException ignored) {
						}
					}
				} catch (Throwable ex) {
					// The position is recorded on every exit, including a rethrow, so slot 74 gets
					// an entry even when the check fails.
					memoizeAt(74, position);
					throw ex;
				}
				memoizeAt(74, position);
				return true;
			}
			// With no marker the answer is the negation of isClosed; with a marker it is isClosed
			// unchanged.
			if (saveMarker == null) {
				if (isClosed) {
					result = false;
				}
			} else {
				result = isClosed;
			}
			memoizeAt(74, position);
			return result;
		} catch (Throwable undeclared) {
			// Any throwable, checked or not, leaves through unwrap, so the signature declares
			// none.
			throw unwrap(undeclared);
		}
	}

	/**
	 * Both branches of the conditional give canFlip(), so the marker never changes the answer.
	 */
	private boolean matchCanFlip() {
		try {
			String saveMarker = Visitable.getMarker();

			boolean canFlip;
			try {
				canFlip = canFlip();
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}

			return saveMarker == null && canFlip ? true : canFlip;
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	/**
	 * Same shape as notClosedAt, built on checkReady and frame list 75. A missing node again
	 * counts as true.
	 */
	private boolean notReadyAt(int position) {
		try {
			mark = position;
			String saveMarker = Visitable.getMarker();
			current = cursor = root;
			boolean result = true;
			boolean isReady;
			evaluated: {
				try {
					try {
						isReady = checkReady();
						break evaluated;
					} catch (NoSuchNodeException ex) {
						try {
							throw unwrap(ex);
						} catch (NoSuchNodeException ignored) {
						}
					}
				} catch (Throwable ex) {
					memoizeAt(75, position);
					throw ex;
				}
				memoizeAt(75, position);
				return true;
			}
			if (saveMarker == null) {
				if (isReady) {
					result = false;
				}
			} else {
				result = isReady;
			}
			memoizeAt(75, position);
			return result;
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	/**
	 * Both branches give checkLength(), so the result is that call's result alone.
	 */
	private boolean matchLength() {
		try {
			String saveMarker = Visitable.getMarker();

			boolean hasValidNumberOfArguments;
			try {
				hasValidNumberOfArguments = checkLength();
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}

			return saveMarker == null && hasValidNumberOfArguments ? true : hasValidNumberOfArguments;
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	/**
	 * Same shape as notClosedAt, built on checkFlag64Second and frame list 76.
	 */
	private boolean notFlag64SecondAt(int position) {
		try {
			mark = position;
			String saveMarker = Visitable.getMarker();
			current = cursor = root;
			boolean result = true;
			boolean match;
			evaluated: {
				try {
					try {
						match = checkFlag64Second();
						break evaluated;
					} catch (NoSuchNodeException ex) {
						try {
							throw unwrap(ex);
						} catch (NoSuchNodeException ignored) {
						}
					}
				} catch (Throwable ex) {
					memoizeAt(76, position);
					throw ex;
				}
				memoizeAt(76, position);
				return true;
			}
			if (saveMarker == null) {
				if (match) {
					result = false;
				}
			} else {
				result = match;
			}
			memoizeAt(76, position);
			return result;
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	/**
	 * Both branches give checkSession(), so the marker has no effect on the result.
	 */
	private boolean matchSession() {
		try {
			String saveMarker = Visitable.getMarker();

			boolean hasSession;
			try {
				hasSession = checkSession();
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}

			return saveMarker == null && hasSession ? true : hasSession;
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	/**
	 * Same shape as notClosedAt, built on checkFlag63E and frame list 77.
	 */
	private boolean notFlag63EAt(int position) {
		try {
			mark = position;
			String saveMarker = Visitable.getMarker();
			current = cursor = root;
			boolean result = true;
			boolean match;
			evaluated: {
				try {
					try {
						match = checkFlag63E();
						break evaluated;
					} catch (NoSuchNodeException ex) {
						try {
							throw unwrap(ex);
						} catch (NoSuchNodeException ignored) {
						}
					}
				} catch (Throwable ex) {
					memoizeAt(77, position);
					throw ex;
				}
				memoizeAt(77, position);
				return true;
			}
			if (saveMarker == null) {
				if (match) {
					result = false;
				}
			} else {
				result = match;
			}
			memoizeAt(77, position);
			return result;
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	/**
	 * Walks the frame list of the given rule past frames newer than {@code count},
	 * appending a frame when the list runs out, and records the position there.
	 */
	private void memoizeAt(int memIdx, int position) {
		try {
			String saveMarker = Visitable.getMarker();

			// Frames with a line above count are passed over. When the list runs out, a new frame
			// is chained on and written, so frames[memIdx] must already hold a frame before the
			// first call.
			ParseFrame frame = frames[memIdx];
			ParseFrame next;
			while (true) {
				fill: {
					if (frame.line > count) {
						try {
							next = frame.parent;
						} catch (RuntimeException ex) {
							try {
								throw unwrap(ex);
							} catch (RuntimeException ex2) {
								throw unwrap(ex2);
							}
						}
						if (saveMarker != null) {
							break;
						}
						if (saveMarker == null) {
							if (next == null) {
								frame = frame.parent = new ParseFrame();
								if (saveMarker == null) {
									break fill;
								}
							}
							try {
								frame = frame.parent;
							} catch (RuntimeException ex) {
								throw unwrap(ex);
							}
						} else {
							frame = next;
						}
						if (saveMarker == null) {
							continue;
						}
					}
				}
				// Every caller sets mark to position first, so this normally stores count. If a
				// nested check moved mark in between, the gap is added: count 4, position 12, mark
				// 9 stores 7.
				frame.line = count + position - mark;
				frame.context = root;
				next = frame;
				break;
			}
			// The column always gets the raw position, whatever the line became.
			next.column = position;
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	/**
	 * Uses frame list 1. The answer is the plain negation of checkStartFlag when no marker is set.
	 * A missing node still answers true.
	 */
	private boolean notStartFlagAt(int position) {
		try {
			mark = position;
			String saveMarker = Visitable.getMarker();
			current = cursor = root;
			boolean returnValue;
			evaluated: {
				try {
					try {
						returnValue = checkStartFlag();
						break evaluated;
					} catch (NoSuchNodeException ex) {
						try {
							throw unwrap(ex);
						} catch (NoSuchNodeException ignored) {
						}
					}
				} catch (Throwable ex) {
					memoizeAt(1, position);
					throw ex;
				}
				memoizeAt(1, position);
				return true;
			}

			if (saveMarker == null) {
				returnValue = !returnValue;
			}

			memoizeAt(1, position);
			return returnValue;
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	/**
	 * Index 18 alone is enough. Otherwise checkFlag65 and then checkFlag63D must both hold, and
	 * both start from the same token.
	 */
	private boolean matchSeq18() {
		try {
			String saveMarker = Visitable.getMarker();
			if (saveMarker == null) {
				boolean isSeqValid;
				try {
					isSeqValid = scanToken(18);
				} catch (RuntimeException ex) {
					try {
						throw unwrap(ex);
					} catch (RuntimeException ex2) {
						throw unwrap(ex2);
					}
				}
				if (isSeqValid) {
					return true;
				}
			}
			Token startLine = cursor;
			RuntimeException failure;
			attempt: {
				boolean isMemValidAt65;
				try {
					isMemValidAt65 = checkFlag65();
				} catch (RuntimeException ex) {
					try {
						throw unwrap(ex);
					} catch (RuntimeException ex2) {
						// Held here and rethrown below after further unwrapping, so the failure
						// from checkFlag65 still reaches the caller.
						failure = ex2;
						break attempt;
					}
				}
				try {
					if (saveMarker == null) {
						if (isMemValidAt65) {
							// Rewinds so checkFlag63D reads from where checkFlag65 started, not
							// after what it consumed.
							cursor = startLine;
							isMemValidAt65 = checkFlag63D();
							if (saveMarker != null) {
								return isMemValidAt65;
							}
							if (isMemValidAt65) {
								return true;
							}
						}
						isMemValidAt65 = false;
					}
					return isMemValidAt65;
				} catch (RuntimeException ex) {
					failure = ex;
				}
			}
			try {
				throw unwrap(failure);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	/**
	 * True exactly when scanToken(63) is. The marker branch yields the same value.
	 */
	private boolean checkFlag63() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = scanToken(63);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	private boolean checkFlag64() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = scanToken(64);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	/**
	 * Index 31 alone is enough. Otherwise checkFlag65B and then checkFlag63C must hold from the
	 * same starting token.
	 */
	private boolean matchSeq31() {
		try {
			String saveMarker = Visitable.getMarker();
			if (saveMarker == null) {
				boolean isSeqValid;
				try {
					isSeqValid = scanToken(31);
				} catch (RuntimeException ex) {
					try {
						throw unwrap(ex);
					} catch (RuntimeException ex2) {
						throw unwrap(ex2);
					}
				}
				if (isSeqValid) {
					return true;
				}
			}
			Token startLine = cursor;
			RuntimeException failure;
			attempt: {
				boolean isMemValidAt65;
				try {
					isMemValidAt65 = checkFlag65B();
				} catch (RuntimeException ex) {
					try {
						throw unwrap(ex);
					} catch (RuntimeException ex2) {
						failure = ex2;
						break attempt;
					}
				}
				try {
					if (saveMarker == null) {
						if (isMemValidAt65) {
							cursor = startLine;
							isMemValidAt65 = checkFlag63C();
							if (saveMarker != null) {
								return isMemValidAt65;
							}
							if (isMemValidAt65) {
								return true;
							}
						}
						isMemValidAt65 = false;
					}
					return isMemValidAt65;
				} catch (RuntimeException ex) {
					failure = ex;
				}
			}
			try {
				throw unwrap(failure);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	/**
	 * Tries index 45, then 63 only if 45 fails. The first match ends the search.
	 */
	private boolean checkFlags45And63() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = scanToken(45);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = scanToken(63);
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	private boolean checkFlag63B() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = scanToken(63);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	/**
	 * Index 17 alone is enough. Otherwise checkFlag64 and then checkFlag63G must hold from the
	 * same starting token.
	 */
	private boolean matchSeq17() {
		try {
			String saveMarker = Visitable.getMarker();
			if (saveMarker == null) {
				boolean isSeqValid;
				try {
					isSeqValid = scanToken(17);
				} catch (RuntimeException ex) {
					try {
						throw unwrap(ex);
					} catch (RuntimeException ex2) {
						throw unwrap(ex2);
					}
				}
				if (isSeqValid) {
					return true;
				}
			}
			Token startLine = cursor;
			RuntimeException failure;
			attempt: {
				boolean isMemValidAt64;
				try {
					isMemValidAt64 = checkFlag64();
				} catch (RuntimeException ex) {
					try {
						throw unwrap(ex);
					} catch (RuntimeException ex2) {
						failure = ex2;
						break attempt;
					}
				}
				try {
					if (saveMarker == null) {
						if (isMemValidAt64) {
							cursor = startLine;
							isMemValidAt64 = checkFlag63G();
							if (saveMarker != null) {
								return isMemValidAt64;
							}
							if (isMemValidAt64) {
								return true;
							}
						}
						isMemValidAt64 = false;
					}
					return isMemValidAt64;
				} catch (RuntimeException ex) {
					failure = ex;
				}
			}
			try {
				throw unwrap(failure);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	private boolean checkFlag64B() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = scanToken(64);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	/**
	 * Accepts index 59, else 63. Past both, checkFlag632 runs from the saved cursor.
	 */
	private boolean matchSeq59() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean isSeqValid;
			try {
				isSeqValid = scanToken(59);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			alternatives: {
				if (saveMarker == null) {
					if (isSeqValid) {
						return true;
					}
					if (saveMarker != null) {
						break alternatives;
					}
					try {
						isSeqValid = scanToken(63);
					} catch (RuntimeException ex) {
						throw unwrap(ex);
					}
				}
				if (isSeqValid) {
					return true;
				}
			}
			Token startLine = cursor;
			boolean rightTypesIndexes;
			RuntimeException failure;
			try {
				rightTypesIndexes = checkFlag632();
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					failure = ex2;
					throw unwrap(failure);
				}
			}
			try {
				if (saveMarker == null) {
					if (rightTypesIndexes) {
						// A successful checkFlag632 leaves the cursor where it began, so it
						// consumes nothing.
						cursor = startLine;
					}
					rightTypesIndexes = false;
				}
				return rightTypesIndexes;
			} catch (RuntimeException ex) {
				failure = ex;
			}
			throw unwrap(failure);
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	/**
	 * Index 44 first, then 63. A second seek for 63 runs only when the first one failed.
	 */
	private boolean checkFlags44And63() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = scanToken(44);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = scanToken(63);
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = scanToken(63);
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	/**
	 * Tries 35, 67 and 63 in that order and stops at the first match.
	 */
	private boolean checkFlags35And67() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = scanToken(35);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = scanToken(67);
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = scanToken(63);
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	/**
	 * Tries 50, then 63 only if 50 fails.
	 */
	private boolean checkFlags50And63() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = scanToken(50);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = scanToken(63);
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	private boolean checkFlag63C() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = scanToken(63);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	private boolean checkFlag63D() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = scanToken(63);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	private boolean checkFlag63E() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = scanToken(63);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	/**
	 * Accepts index 21, else 63. Past both, checkAfterFlag21 runs from the saved cursor.
	 */
	private boolean matchSeq21() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean isSeqValid;
			try {
				isSeqValid = scanToken(21);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			alternatives: {
				if (saveMarker == null) {
					if (isSeqValid) {
						return true;
					}
					if (saveMarker != null) {
						break alternatives;
					}
					try {
						isSeqValid = scanToken(63);
					} catch (RuntimeException ex) {
						throw unwrap(ex);
					}
				}
				if (isSeqValid) {
					return true;
				}
			}
			Token startLine = cursor;
			boolean rightTypesIndexes;
			RuntimeException failure;
			try {
				rightTypesIndexes = checkAfterFlag21();
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					failure = ex2;
					throw unwrap(failure);
				}
			}
			try {
				if (saveMarker == null) {
					if (rightTypesIndexes) {
						// A successful checkAfterFlag21 leaves the cursor where it began.
						cursor = startLine;
					}
					rightTypesIndexes = false;
				}
				return rightTypesIndexes;
			} catch (RuntimeException ex) {
				failure = ex;
			}
			throw unwrap(failure);
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	private boolean checkFlag63F() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = scanToken(63);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	/**
	 * Accepts index 34, else 67. Otherwise checkFlag65Second, isClosed and checkReady must all
	 * hold, in that order.
	 */
	private boolean matchSeq34() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = scanToken(34);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			alternatives: {
				if (saveMarker == null) {
					if (rightTypesIndexes) {
						return true;
					}
					if (saveMarker != null) {
						break alternatives;
					}
					try {
						rightTypesIndexes = scanToken(67);
					} catch (RuntimeException ex) {
						throw unwrap(ex);
					}
				}
				if (rightTypesIndexes) {
					return true;
				}
			}
			Token startLine = cursor;
			RuntimeException failure;
			outer: {
				RuntimeException innerFailure;
				inner: {
					boolean isMemValidAt65;
					try {
						isMemValidAt65 = checkFlag65Second();
					} catch (RuntimeException ex) {
						try {
							throw unwrap(ex);
						} catch (RuntimeException ex2) {
							innerFailure = ex2;
							break inner;
						}
					}
					if (saveMarker == null) {
						if (isMemValidAt65) {
							try {
								// Each step rewinds to startLine, so all three checks see the same
								// input.
								cursor = startLine;
								isMemValidAt65 = isClosed();
							} catch (RuntimeException ex) {
								innerFailure = ex;
								break inner;
							}
							if (saveMarker != null) {
								return isMemValidAt65;
							}
							if (isMemValidAt65) {
								try {
									cursor = startLine;
									isMemValidAt65 = checkReady();
								} catch (RuntimeException ex) {
									// A failure in checkReady skips the inner unwraps and goes
									// straight to the final chain below.
									failure = ex;
									break outer;
								}
								if (saveMarker != null) {
									return isMemValidAt65;
								}
								if (isMemValidAt65) {
									return true;
								}
							}
						}
						isMemValidAt65 = false;
					}
					return isMemValidAt65;
				}
				try {
					throw unwrap(innerFailure);
				} catch (RuntimeException ex) {
					try {
						throw unwrap(ex);
					} catch (RuntimeException ex2) {
						failure = ex2;
					}
				}
			}
			try {
				throw unwrap(failure);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	/**
	 * Tries 49, then 63 only if 49 fails.
	 */
	private boolean checkFlags49And63() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = scanToken(49);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = scanToken(63);
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	/**
	 * Tries 62, then 63 only if 62 fails.
	 */
	private boolean checkFlags62And63() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = scanToken(62);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = scanToken(63);
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}

	private boolean checkFlag63G() {
		try {
			String saveMarker = Visitable.getMarker();
			boolean rightTypesIndexes;
			try {
				rightTypesIndexes = scanToken(63);
			} catch (RuntimeException ex) {
				try {
					throw unwrap(ex);
				} catch (RuntimeException ex2) {
					throw unwrap(ex2);
				}
			}
			if (saveMarker == null) {
				if (rightTypesIndexes) {
					return true;
				}
				rightTypesIndexes = false;
			}
			return rightTypesIndexes;
		} catch (Throwable undeclared) {
			throw unwrap(undeclared);
		}
	}


    /**
     * Matches index 48 only; the result equals scanToken(48) on every path. Every check method
     * shares this try/catch shape.
     */
    private boolean checkFlag48() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = scanToken(48);
            } catch (RuntimeException e) {
                try {
                    // An exception from scanToken goes through unwrap twice, then through
                    // unwrap in the outer catch. Each layer may hand back a different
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
            throw unwrap(undeclared);
        }
    }

    /**
     * Alternatives in order: scanToken(20), then the shared fallback scanToken(63). The second
     * runs only after the first has failed, and there is no cursor restore between the two
     * attempts.
     */
    private boolean checkFlag20() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = scanToken(20);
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
                // Reached only with marker null; when a marker is set, a failed scanToken(20) is
                // final.
                matched = scanToken(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
        }
    }

    /**
     * Tries scanToken(33) first. Failing that, isClosed acts as a lookahead, and only if it
     * matches is checkAlternative run from the position saved before the lookahead.
     */
    private boolean checkFlag33() {
        try {
            String marker = Visitable.getMarker();
            // With marker non-null, scanToken(33) is never called and the result of isClosed is
            // returned as is, without the rewind and without checkAlternative.
            if (marker == null) {
                boolean matched;
                try {
                    matched = scanToken(33);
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
            // Captured after scanToken(33) has failed, so checkAlternative starts where that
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
                // chain: more passes through unwrap, then unwrap in the outer catch.
                throw unwrap(failure);
            } catch (RuntimeException e1) {
                try {
                    throw unwrap(e1);
                } catch (RuntimeException e2) {
                    throw unwrap(e2);
                }
            }
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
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
                matched = scanToken(65);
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
            throw unwrap(undeclared);
        }
    }

    /**
     * scanToken(61), then scanToken(63), with the same order and marker rules as checkFlag20.
     */
    private boolean checkFlag61() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = scanToken(61);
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
                matched = scanToken(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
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
                matched = scanToken(63);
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
            throw unwrap(undeclared);
        }
    }

    /**
     * Matches index 47 only; the result equals scanToken(47).
     */
    private boolean checkFlag47() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = scanToken(47);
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
            throw unwrap(undeclared);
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
                matched = scanToken(64);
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
            throw unwrap(undeclared);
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
                matched = scanToken(63);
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
            throw unwrap(undeclared);
        }
    }

    /**
     * scanToken(19), then scanToken(63), with the same order and marker rules as checkFlag20.
     */
    private boolean checkFlag19() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = scanToken(19);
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
                matched = scanToken(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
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
                matched = scanToken(64);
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
            throw unwrap(undeclared);
        }
    }

    /**
     * scanToken(32), then scanToken(63), with the same order and marker rules as checkFlag20.
     */
    private boolean checkFlag32() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = scanToken(32);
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
                matched = scanToken(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
        }
    }

    /**
     * Same shape as checkFlag33. scanToken(46) runs first, then checkFlag64Second serves as the
     * lookahead that decides whether checkFallback runs from the saved cursor. With marker
     * non-null, only the lookahead result is returned.
     */
    private boolean checkFlag46() {
        try {
            String marker = Visitable.getMarker();
            if (marker == null) {
                boolean matched;
                try {
                    matched = scanToken(46);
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
            throw unwrap(undeclared);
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
                matched = scanToken(63);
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
            throw unwrap(undeclared);
        }
    }

    /**
     * Tries scanToken(60), then scanToken(63). If both fail, checkTrailing runs from a saved
     * cursor. With marker non-null, scanToken(63) is skipped and a failed scanToken(60) goes
     * straight to checkTrailing, whose result is returned.
     */
    private boolean checkFlag60() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = scanToken(60);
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
                        matched = scanToken(63);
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
                    // unwrap in the outer catch.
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
            throw unwrap(undeclared);
        }
    }

    /**
     * scanToken(30), then scanToken(63), with the same order and marker rules as checkFlag20.
     */
    private boolean checkFlag30() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = scanToken(30);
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
                matched = scanToken(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
        }
    }

    /**
     * scanToken(37), then scanToken(63), with the same order and marker rules as checkFlag20.
     */
    private boolean checkFlag37() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = scanToken(37);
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
                matched = scanToken(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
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
            throw unwrap(undeclared);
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
            throw unwrap(undeclared);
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
            throw unwrap(undeclared);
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
            throw unwrap(undeclared);
        }
    }

    /**
     * Same shape as checkFlag33. scanToken(23) runs first, then isSealed serves as the lookahead
     * that decides whether checkMode runs from the saved cursor. checkFlag23Rule delegates here.
     */
    private boolean checkFlag23() {
        try {
            String marker = Visitable.getMarker();
            if (marker == null) {
                boolean matched;
                try {
                    matched = scanToken(23);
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
            throw unwrap(undeclared);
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
            throw unwrap(undeclared);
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
            throw unwrap(undeclared);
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
            throw unwrap(undeclared);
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
            throw unwrap(undeclared);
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
            throw unwrap(undeclared);
        }
    }

    /**
     * scanToken(52), then scanToken(63), with the same order and marker rules as checkFlag20.
     */
    private boolean checkFlag52() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = scanToken(52);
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
                matched = scanToken(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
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
            throw unwrap(undeclared);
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
            throw unwrap(undeclared);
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
            throw unwrap(undeclared);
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
            throw unwrap(undeclared);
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
            throw unwrap(undeclared);
        }
    }

    /**
     * Three alternatives in order: scanToken(36), scanToken(67), scanToken(63). Each later one
     * runs only while marker is null and every earlier one has failed.
     */
    private boolean checkFlag36() {
        try {
            String marker = Visitable.getMarker();
            boolean matched;
            try {
                matched = scanToken(36);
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
                matched = scanToken(67);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = scanToken(63);
            }
            if (marker == null) {
                if (matched) {
                    return true;
                }
                matched = false;
            }
            return matched;
        } catch (Throwable undeclared) {
            throw unwrap(undeclared);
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
            throw unwrap(undeclared);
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
                matched = scanToken(65);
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
            throw unwrap(undeclared);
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
            throw unwrap(undeclared);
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
            throw unwrap(undeclared);
        }
    }


   private static void resetSlotsA() {
      // An empty table makes any indexed read throw ArrayIndexOutOfBoundsException until it is
      // reassigned.
      jjBitVecLow = new int[0];
   }

   private static void resetSlotsB() {
      jjBitVecMid = new int[0];
   }

   private static void resetSlotsC() {
      argTable = new int[0];
   }

   // Returns the kind of the next token, fetching it from the token source when none is buffered.
   private int updateNodeIndex() {
      try {
         String marker = Visitable.getMarker();
         Token temp;
         l1: {
            RuntimeException e;
            try {
               temp = this.root.next;
               // With a marker present, the buffered token is used as is: currentNode is not
               // updated and no new token is fetched.
               if (marker != null) {
                  break l1;
               }
               // currentNode follows the buffered token only when no marker is set.
               this.currentNode = temp;
               if (temp != null) {
                  break l1;
               }
            } catch (RuntimeException e1) {
               try {
                  throw unwrap(e1);
               } catch (RuntimeException e2) {
                  e = e2;
                  throw unwrap(e);
               }
            }
            try {
               // The fetched token is linked after root, so a later peek reuses it instead of
               // reading again from the source.
               return this.jjPrevKind = (this.root.next = this.context2.getNextToken()).code;
            } catch (RuntimeException e1) {
               e = e1;
            }
            throw unwrap(e);
         }
         // The cached kind is refreshed on every peek, including when the token was already
         // buffered.
         return this.jjPrevKind = temp.code;
      } catch (Throwable undeclared) {
         // Checked throwables are passed through unwrap, because the method declares none.
         throw unwrap(undeclared);
      }
   }

   // Scans token 51 followed by token 63; true means the lookahead failed.
   private boolean scanTokens51And63() {
      try {
         String marker = Visitable.getMarker();
         boolean result;
         try {
            result = this.scanToken(51);
         } catch (RuntimeException e) {
            try {
               throw unwrap(e);
            } catch (RuntimeException e1) {
               throw unwrap(e1);
            }
         }
         // With a marker present, the first scanToken result is returned unchanged, and token 63
         // is not scanned.
         if (marker == null) {
            if (result) {
               return true;
            }
            result = this.scanToken(63);
         }
         if (marker == null) {
            if (result) {
               return true;
            }
            // Every token matched, so false reports a successful lookahead.
            result = false;
         }
         return result;
      } catch (Throwable undeclared) {
         throw unwrap(undeclared);
      }
   }

   // Scans token 22 followed by token 63; true means the lookahead failed.
   private boolean scanTokens22And63() {
      try {
         String marker = Visitable.getMarker();
         boolean result;
         try {
            result = this.scanToken(22);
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
            result = this.scanToken(63);
         }
         if (marker == null) {
            if (result) {
               return true;
            }
            result = false;
         }
         return result;
      } catch (Throwable undeclared) {
         throw unwrap(undeclared);
      }
   }

   // Scans token 64; true means the lookahead failed.
   private boolean scanToken64() {
      try {
         String marker = Visitable.getMarker();
         boolean result;
         try {
            result = this.scanToken(64);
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
         throw unwrap(undeclared);
      }
   }

   // Runs a lookahead from the current token; the outcome is memoized for the given slot.
   private boolean moveTo(int index) {
      try {
         // The slot index is recorded before scanning so the memo entry written on exit goes to
         // this lookahead's slot.
         this.mark = index;
         String marker = Visitable.getMarker();
         // Both scan pointers restart at the current token, so each lookahead is independent of
         // the previous one.
         this.cursor = this.root;
         this.current = this.root;
         boolean matched = true;
         boolean result;
         l1: {
            try {
               try {
                  result = this.checkAbFlag();
                  break l1;
               } catch (NoSuchNodeException e) {
                  try {
                     throw unwrap(e);
                  } catch (NoSuchNodeException e1) {
                  }
               }
            } catch (Throwable e) {
               // The memo slot is written even when the scan throws, so every exit path records
               // the attempt.
               this.memoizeAt(2, index);
               throw e;
            }
            // A NoSuchNodeException ending the scan counts as a successful lookahead, so this path
            // returns true without inspecting a result.
            this.memoizeAt(2, index);
            return true;
         }
         if (marker == null) {
            // The result is inverted here: checkAbFlag returns true on failure, while this method
            // returns true on a match.
            if (result) {
               matched = false;
            }
         } else {
            // With a marker present, the raw result is passed through without inversion.
            matched = result;
         }
         this.memoizeAt(2, index);
         return matched;
      } catch (Throwable undeclared) {
         throw unwrap(undeclared);
      }
   }

   // Scans token 64; true means the lookahead failed.
   private boolean scanOtherToken64() {
      try {
         String marker = Visitable.getMarker();
         boolean result;
         try {
            result = this.scanToken(64);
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
         throw unwrap(undeclared);
      }
   }

   // Scans token 65; true means the lookahead failed.
   private boolean scanToken65() {
      try {
         String marker = Visitable.getMarker();
         boolean result;
         try {
            result = this.scanToken(65);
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
         throw unwrap(undeclared);
      }
   }

   // Scans token 16 followed by token 63; true means the lookahead failed.
   private boolean scanTokens16And63() {
      try {
         String marker = Visitable.getMarker();
         boolean result;
         try {
            result = this.scanToken(16);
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
            result = this.scanToken(63);
         }
         if (marker == null) {
            if (result) {
               return true;
            }
            result = false;
         }
         return result;
      } catch (Throwable undeclared) {
         throw unwrap(undeclared);
      }
   }

   // Scans token 58 followed by token 63; true means the lookahead failed.
   private boolean scanTokens58And63() {
      try {
         String marker = Visitable.getMarker();
         boolean result;
         try {
            result = this.scanToken(58);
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
            result = this.scanToken(63);
         }
         if (marker == null) {
            if (result) {
               return true;
            }
            result = false;
         }
         return result;
      } catch (Throwable undeclared) {
         throw unwrap(undeclared);
      }
   }

   // Scans token 65; true means the lookahead failed.
   private boolean scanOtherToken65() {
      try {
         String marker = Visitable.getMarker();
         boolean result;
         try {
            result = this.scanToken(65);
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
         throw unwrap(undeclared);
      }
   }

   // Scans token 43 followed by token 63 twice; true means the lookahead failed.
   private boolean scanTokens43And63And63() {
      try {
         String marker = Visitable.getMarker();
         boolean result;
         try {
            result = this.scanToken(43);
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
            // Token 63 must occur twice in a row after token 43; each scanToken consumes one
            // token.
            result = this.scanToken(63);
         }
         if (marker == null) {
            if (result) {
               return true;
            }
            result = this.scanToken(63);
         }
         if (marker == null) {
            if (result) {
               return true;
            }
            result = false;
         }
         return result;
      } catch (Throwable undeclared) {
         throw unwrap(undeclared);
      }
   }

   // Scans token 29, then tries the first alternative and, on failure, backtracks to the second.
   private boolean advance() {
      try {
         String marker = Visitable.getMarker();
         if (marker == null) {
            boolean result;
            try {
               result = this.scanToken(29);
            } catch (RuntimeException e) {
               try {
                  throw unwrap(e);
               } catch (RuntimeException e1) {
                  throw unwrap(e1);
               }
            }
            // A mismatch on token 29 fails the lookahead at once, and neither alternative is
            // tried.
            if (result) {
               return true;
            }
         }
         // The cursor is saved so that the second alternative starts from the same token as the
         // first.
         Token parser = this.cursor;
         RuntimeException e;
         l1: {
            boolean result;
            try {
               result = this.checkFlag64B();
            } catch (RuntimeException e1) {
               try {
                  throw unwrap(e1);
               } catch (RuntimeException e2) {
                  e = e2;
                  break l1;
               }
            }
            try {
               if (marker == null) {
                  if (result) {
                     // The first alternative failed and may have advanced the cursor, so it is
                     // rewound before the second alternative is tried.
                     this.cursor = parser;
                     result = this.checkFlag63Second();
                     if (marker != null) {
                        return result;
                     }
                     if (result) {
                        return true;
                     }
                  }
                  // Reaching here means one alternative matched, so the lookahead reports success.
                  result = false;
               }
               return result;
            } catch (RuntimeException e1) {
               e = e1;
            }
         }
         try {
            throw unwrap(e);
         } catch (RuntimeException e1) {
            try {
               throw unwrap(e1);
            } catch (RuntimeException e2) {
               throw unwrap(e2);
            }
         }
      } catch (Throwable undeclared) {
         throw unwrap(undeclared);
      }
   }

    private boolean flag;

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
                    // The head must be non-null, because the do-while reads frame.line before any
                    // null check. A NullPointerException here skips the local catch and goes to
                    // the outer one.
                    ParseFrame frame = frames[i];

                    do {
                        // Only frames whose level is strictly greater than count are replayed. A
                        // frame at exactly count is skipped.
                        if (frame.line > count) {
                            // The rule must start from the frame's saved position, so mark, cursor
                            // and current are all reset before the call.
                            mark = frame.column;
                            current = cursor = frame.context;

                            // The chain index alone chooses the rule, so every frame in chain i
                            // replays rule i, whatever it recorded.
                            switch (i) {
                                case 0:
                                    tryRule0();
                                    break;
                                case 1:
                                    checkStartFlag();
                                    break;
                                case 2:
                                    checkAbFlag();
                                    break;
                                case 3:
                                    scanLookahead3();
                                    break;
                                case 4:
                                    scanLookahead4();
                                    break;
                                case 5:
                                    scanLookahead5();
                                    break;
                                case 6:
                                    scanLookahead6();
                                    break;
                                case 7:
                                    scanLookahead7();
                                    break;
                                case 8:
                                    scanLookahead8();
                                    break;
                                case 9:
                                    scanLookahead9();
                                    break;
                                case 10:
                                    scanLookahead10();
                                    break;
                                case 11:
                                    scanLookahead11();
                                    break;
                                case 12:
                                    scanLookahead12();
                                    break;
                                case 13:
                                    scanLookahead13();
                                    break;
                                case 14:
                                    scanLookahead14();
                                    break;
                                case 15:
                                    scanLookahead15();
                                    break;
                                case 16:
                                    scanLookahead16();
                                    break;
                                case 17:
                                    scanLookahead17();
                                    break;
                                case 18:
                                    scanLookahead18();
                                    break;
                                case 19:
                                    scanLookahead19();
                                    break;
                                case 20:
                                    scanLookahead20();
                                    break;
                                case 21:
                                    scanLookahead21();
                                    break;
                                case 22:
                                    scanLookahead22();
                                    break;
                                case 23:
                                    scanLookahead23();
                                    break;
                                case 24:
                                    scanLookahead24();
                                    break;
                                case 25:
                                    scanLookahead25();
                                    break;
                                case 26:
                                    isReady();
                                    break;
                                case 27:
                                    canJoin();
                                    break;
                                case 28:
                                    hasChildren();
                                    break;
                                case 29:
                                    canMerge();
                                    break;
                                case 30:
                                    canSplit();
                                    break;
                                case 31:
                                    isDirty();
                                    break;
                                case 32:
                                    hasPending();
                                    break;
                                case 33:
                                    isReadOnly();
                                    break;
                                case 34:
                                    canCommit();
                                    break;
                                case 35:
                                    isLocked();
                                    break;
                                case 36:
                                    hasMarks();
                                    break;
                                case 37:
                                    canReset();
                                    break;
                                case 38:
                                    canRetreat();
                                    break;
                                case 39:
                                    scan39();
                                    break;
                                case 40:
                                    scan40();
                                    break;
                                case 41:
                                    scan41();
                                    break;
                                case 42:
                                    scan42();
                                    break;
                                case 43:
                                    scan43();
                                    break;
                                case 44:
                                    scan44();
                                    break;
                                case 45:
                                    scan45();
                                    break;
                                case 46:
                                    checkRetry();
                                    break;
                                case 47:
                                    checkBusy();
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
                                    scanKind15FirstChoice();
                                    break;
                                case 53:
                                    scanKind15SecondChoice();
                                    break;
                                case 54:
                                    scanLookahead54Body();
                                    break;
                                case 55:
                                    scanLookahead55Body();
                                    break;
                                case 56:
                                    scanLookahead56Body();
                                    break;
                                case 57:
                                    checkFlag63D();
                                    break;
                                case 58:
                                    checkAE63();
                                    break;
                                case 59:
                                    isSealed();
                                    break;
                                case 60:
                                    checkMode();
                                    break;
                                case 61:
                                    checkActive();
                                    break;
                                case 62:
                                    checkFinal();
                                    break;
                                case 63:
                                    isBusy();
                                    break;
                                case 64:
                                    checkFlag63B();
                                    break;
                                case 65:
                                    isOpen();
                                    break;
                                case 66:
                                    matchSeq59();
                                    break;
                                case 67:
                                    checkFlag64B();
                                    break;
                                case 68:
                                    checkFlag63Second();
                                    break;
                                case 69:
                                    checkFlag65();
                                    break;
                                case 70:
                                    checkFlag63C();
                                    break;
                                case 71:
                                    isClosed2();
                                    break;
                                case 72:
                                    checkAE63Alt();
                                    break;
                                case 73:
                                    checkFlag65Second();
                                    break;
                                case 74:
                                    isClosed();
                                    break;
                                case 75:
                                    checkReady();
                                    break;
                                case 76:
                                    checkFlag64Second();
                                    break;
                                case 77:
                                    checkFlag63E();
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
                        frame = frame.parent;
                    }
                    while (frame != null);
                }
                catch (NoSuchNodeException e) {
                    // the failure is handed to unwrap once per handler enclosing its rule, then dropped
                    NoSuchNodeException failure = e;
                    // Later rules get fewer passes. For example, i = 0 gives 80 passes, i = 79
                    // gives 1, and i = 80 also gives 1, because 80 - 80 would be 0.
                    int passes = i < 80 ? 80 - i : 1;

                    // Each pass feeds the previous result back in. If unwrap ever yields
                    // something other than a NoSuchNodeException, it is not caught here and ends
                    // the whole rescan through the outer catch.
                    for (int pass = 0; pass < passes; pass++) {
                        try {
                            throw unwrap(failure);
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
            // empty chain head, goes through unwrap, and its result is what the caller
            // sees.
            throw unwrap(throwable);
        }
    }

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
            // through unwrap. Callers therefore see unwrap's result, not the raw throwable.
            throw unwrap(thrown);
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
            throw unwrap(thrown);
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
            throw unwrap(thrown);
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
            throw unwrap(thrown);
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
            throw unwrap(thrown);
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
            throw unwrap(thrown);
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
            throw unwrap(thrown);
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
            throw unwrap(thrown);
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
            throw unwrap(thrown);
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
            throw unwrap(thrown);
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
            throw unwrap(thrown);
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
            throw unwrap(thrown);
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
            throw unwrap(thrown);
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
            throw unwrap(thrown);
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
            throw unwrap(thrown);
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
            throw unwrap(thrown);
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
            throw unwrap(thrown);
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
            throw unwrap(thrown);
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
            throw unwrap(thrown);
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
            throw unwrap(thrown);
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
            throw unwrap(thrown);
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
            throw unwrap(thrown);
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
            throw unwrap(thrown);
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
     * Consumes kind 45 and one kind-63 argument, then appends an ExecCommand.
     */
    public final void emitSingleArgumentStatement() throws SessionException {
        this.advanceNode(45);
        final ConcatExpression parseCommand = CommandParser.parseCommand(this.advanceNode(63), this.context);
        this.statements.add(new ExecCommand(parseCommand));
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
                matched = this.notFlag64SecondAt(3);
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
                            matched = this.notFlag63EAt(3);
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
            throw unwrap(thrown);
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
            throw unwrap(thrown);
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


    /**
     * Both operand tokens are consumed before either is parsed, and the left one first, so their
     * order in the input decides which side each becomes.
     */
    public final void addCompareStatement() throws SessionException  {
        advanceNode(55);
        Token left = advanceNode(63);
        Token right = advanceNode(63);
        ConcatExpression leftConcat = CommandParser.parseCommand(left, context);
        ConcatExpression rightConcat = CommandParser.parseCommand(right, context);
        statements.add(new BinaryStringExpression(leftConcat, rightConcat));
    }

    public final void addPrintStatement() throws SessionException {
        advanceNode(56);
        Token konst = advanceNode(63);
        ConcatExpression konstMC = CommandParser.parseCommand(konst, context);
        statements.add(new DownloadCommand(konstMC));
    }

    public final void addEchoStatement() throws SessionException {
        advanceNode(57);
        Token konst = advanceNode(63);
        ConcatExpression konstMC = CommandParser.parseCommand(konst, context);
        statements.add(new MultiDownloadCommand(konstMC));
    }

    public final void addCheckStatement() throws SessionException {
        advanceNode(58);
        Token konst = advanceNode(63);
        ConcatExpression konstMC = CommandParser.parseCommand(konst, context);
        statements.add(new DownloadDirCommand(konstMC));
    }

    /**
     * Without a marker the consequent is optional: a second kind-63 token is consumed only if
     * checkIfOperand(3) accepts it, and exactly one OptionalNode is added, with or without a
     * consequent.
     */
    public final void addIfStatement() throws SessionException {
        String st = Visitable.getMarker();
        advanceNode(59);
        Token test = advanceNode(63);
        Token conseq;
        if (st != null) {
            conseq = advanceNode(3);
        } else {
            conseq = checkIfOperand(3) ? advanceNode(63) : null;
        }
        ConcatExpression testMC = CommandParser.parseCommand(test, context);
        if (st != null || conseq != null) {
            ConcatExpression consequentMC = CommandParser.parseCommand(conseq, context);
            statements.add(new OptionalNode(testMC, consequentMC));
            if (st == null) {
                return;
            }
        }
        statements.add(new OptionalNode(testMC));
    }

    /**
     * The while form follows the same rule as the if form, with checkWhileOperand deciding whether
     * a consequent token is consumed.
     */
    public final void addWhileStatement() throws SessionException {
        advanceNode(60);
        String st = Visitable.getMarker();
        Token test = advanceNode(63);
        Token conseq;
        if (st != null) {
            conseq = advanceNode(3);
        } else {
            conseq = checkWhileOperand(3) ? advanceNode(63) : null;
        }
        ConcatExpression testMC = CommandParser.parseCommand(test, context);
        if (st != null || conseq != null) {
            ConcatExpression consequentMC = CommandParser.parseCommand(conseq, context);
            statements.add(new PairNode(testMC, consequentMC));
            if (st == null) {
                return;
            }
        }
        statements.add(new PairNode(testMC));
    }

    public final void addHaltStatement() throws SessionException {
        advanceNode(61);
        Token stcommand = advanceNode(63);
        ConcatExpression stcommandMC = CommandParser.parseCommand(stcommand, context);
        statements.add(new TextNode(stcommandMC));
    }

    /**
     * This returns the same list the add methods append to.
     */
    public List<Visitable> getStatements() {
        return statements;
    }

    public void setContext(Listener listener) {
        context2 = listener;
        String st = Visitable.getMarker();
        root = new Token();
        jjPrevKind = -1;
        count = 0;
        for (int i = 0; i < frames.length; i++) {
            frames[i] = new ParseFrame();
            if (st != null) break;
        }
    }

    /**
     * The command is stored before parse runs because every expression parsed during the run
     * reads it. A null command is rejected before any parsing starts.
     */
    public void setSource(Command2 command) throws SessionException {
        Preconditions.checkNotNull(command);
        context = command;
        parse();
    }

    public void loadStream(InputStream stream) {
        loadStreamWithEncoding(stream, null);
    }

    /**
     * An unsupported encoding is rethrown unchecked. loadStream passes a null encoding.
     */
    public void loadStreamWithEncoding(InputStream stream, String encoding) {
        String st = Visitable.getMarker();
        try {
            charStream.reInit(stream, encoding, 1, 1);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        // Input is reattached to the token source before the lookahead state is reset. root,
        // jjPrevKind, count and the frames return to their initial values so no token from earlier
        // input is reused.
        context2.setInput(charStream);
        root = new Token();
        jjPrevKind = -1;
        count = 0;
        for (int i = 0; i < frames.length; i++) {
            frames[i] = new ParseFrame();
            if (st != null) break;
        }
    }

    public void loadReader(Reader reader) {
        charStream.reInit(reader, 1, 1);
        context2.setInput(charStream);
        root = new Token();
        jjPrevKind = -1;
        String st = Visitable.getMarker();
        count = 0;
        for (int i = 0; i < frames.length; i++) {
            frames[i] = new ParseFrame();
            if (st != null) break;
        }
    }

    // Walks pos tokens ahead of root, fetching missing ones from the token source.
    public final Token nodeAt(final int pos) {
        Token weAreHere = root;
        String st = Visitable.getMarker();
        int i = 0;
        while (i < pos) {
            Token afterUs = weAreHere.next;
            if (st != null) return afterUs;
            if (afterUs != null) {
                weAreHere = weAreHere.next;
            } else {
                afterUs = weAreHere.next = context2.nextToken();
            }
            weAreHere = afterUs;
            i = i + 1;
            if (st != null) break;
        }
        return weAreHere;
    }

    public final void addBranchStatement() throws SessionException {
        advanceNode(62);
        Token kontest = advanceNode(63);
        ConcatExpression kontestMC = CommandParser.parseCommand(kontest, context);
        statements.add(new ValueNode(kontestMC));
    }

	/**
	 * Parses one or more statements into a new list, replacing any list built by an earlier call.
	 * Throws SessionException when no statement form matches where a statement is expected.
	 */
	public final void parse() throws SessionException {
		statements = new LinkedList<>();
		int kind;
		// The body runs before any exit test, so at least one statement must match. Input whose
		// first statement fits none of the 51 forms reaches the exception branch.
		while (true) {
			// pick the first statement form whose lookahead of depth 3 matches
			if (scanStatement1(3)) {
				parseStatement1();
			} else if (notStartFlagAt(3)) {
				parseStatement2();
			} else if (moveTo(3)) {
				parseStatement3();
			} else if (lookahead3(3)) {
				parseStatement4();
			} else if (lookahead4(3)) {
				parseStatement5();
			} else if (lookahead5(3)) {
				parseStatement6();
			} else if (lookahead6(3)) {
				parseStatement7();
			} else if (lookahead7(3)) {
				parseStatement8();
			} else if (lookahead8(3)) {
				parseStatement9();
			} else if (lookahead9(3)) {
				parseStatement10();
			} else if (lookahead10(3)) {
				parseStatement11();
			} else if (lookahead11(3)) {
				parseStatement12();
			} else if (lookahead12(3)) {
				parseStatement13();
			} else if (lookahead13(3)) {
				parseStatement14();
			} else if (lookahead14(3)) {
				parseStatement15();
			} else if (lookahead15(3)) {
				parseStatement16();
			} else if (lookahead16(3)) {
				parseStatement17();
			} else if (lookahead17(3)) {
				parseStatement18();
			} else if (lookahead18(3)) {
				parseStatement19();
			} else if (lookahead19(3)) {
				parseStatement20();
			} else if (lookahead20(3)) {
				parseStatement21();
			} else if (lookahead21(3)) {
				parseStatement22();
			} else if (lookahead22(3)) {
				parseStatement23();
			} else if (lookahead23(3)) {
				parseStatement24();
			} else if (lookahead24(3)) {
				parseStatement25();
			} else if (lookahead25(3)) {
				parseStatement26();
			} else if (lookahead26(3)) {
				parseStatement27();
			} else if (lookahead27(3)) {
				parseStatement28();
			} else if (lookahead28(3)) {
				parseStatement29();
			} else if (lookahead29(3)) {
				parseStatement30();
			} else if (lookahead30(3)) {
				parseStatement31();
			} else if (lookahead31(3)) {
				parseStatement32();
			} else if (lookahead32(3)) {
				parseStatement33();
			} else if (lookahead33(3)) {
				parseStatement34();
			} else if (lookahead34(3)) {
				parseStatement35();
			} else if (lookahead35(3)) {
				parseStatement36();
			} else if (lookahead36(3)) {
				parseStatement37();
			} else if (lookahead37(3)) {
				parseStatement38();
			} else if (lookahead38(3)) {
				parseStatement39();
			} else if (lookahead39(3)) {
				parseStatement40();
			} else if (lookahead40(3)) {
				parseStatement41();
			} else if (lookahead41(3)) {
				parseStatement42();
			} else if (lookahead42(3)) {
				parseStatement43();
			} else if (lookahead43(3)) {
				parseStatement44();
			} else if (lookahead44(3)) {
				parseStatement45();
			} else if (lookahead45(3)) {
				parseStatement46();
			} else if (lookahead46(3)) {
				parseStatement47();
			} else if (lookahead47(3)) {
				parseStatement48();
			} else if (scanStatement49(3)) {
				parseStatement49();
			} else if (scanStatement50(3)) {
				parseStatement50();
			} else if (scanStatement51(3)) {
				parseStatement51();
			} else {
				advanceNode(-1);
				throw new SessionException();
			}

			// The loop ends only here or through the exception. Since kind is only ever set to 0,
			// the final consumeToken call always receives 0.
			if (!hasMoreStatements(3)) {
				kind = 0;
				break;
			}
		}
		advanceNode(kind);
	}

	// Consumes the next token, which must be of the given kind; otherwise the parse fails with the
	// kinds expected at this point. Every 100 tokens, frames of older lookahead attempts drop their tokens.
	private Token advanceNode(int kind) throws SessionException {
		Token previous = root;
		if (root.next != null) {
			root = root.next;
		} else {
			root = root.next = context2.getNextToken();
		}
		jjPrevKind = -1;
		if (root.code == kind) {
			count++;
			if (++jjNestDepth > 100) {
				jjNestDepth = 0;
				for (ParseFrame frame : frames) {
					for (; frame != null; frame = frame.parent) {
						if (frame.line < count) {
							frame.context = null;
						}
					}
				}
			}
			return root;
		}
		root = previous;
		jjLastKind = kind;
		throw buildResult();
	}

	public final Token nextToken() {
		// Lookahead may already have linked tokens past the current one; reuse those before asking
		// the listener for a new token, so no token is lost or read twice.
		if (root.next != null) {
			root = root.next;
		} else {
			root = root.next = context2.produceToken();
		}
		// A consumed token clears the last failed kind and advances the position count used by
		// error reporting.
		jjPrevKind = -1;
		count++;
		return root;
	}

	public SessionException buildResult() {
		// Cleared first so that repeated calls do not pile up expectations from earlier failures.
		jjExpansions.clear();
		boolean[] flags = new boolean[70];
		// The last kind that failed to match counts as expected. It is reset to -1 so that a later
		// report does not list it again.
		if(jjLastKind >= 0) {
			flags[jjLastKind] = true;
			jjLastKind = -1;
		}
		// Collect the token kinds that were expected at the failure point.
		for(int i = 0; i < 0; i ++) {
			if(branchStack[i] == count) {
				for(int j = 0; j < 32; j ++) {
					if((jjBitVecLow[i] & (1 << j)) != 0) { flags[j] = true; }
					if((jjBitVecMid[i] & (1 << j)) != 0) { flags[32 + j] = true; }
					if((argTable[i] & (1 << j)) != 0) { flags[64 + j] = true; }
				}
			}
		}
		for(int i = 0; i < 70; i ++) {
			// Each expected kind becomes its own one-element array, so every entry in the list is
			// a separate array.
			if(flags[i]) { buffer = new int[1]; buffer[0] = i; jjExpansions.add(buffer); }
		}
		argCount = 0;
		process();
		recordPath(0, 0);
		int[][] expected = new int[jjExpansions.size()][];
		for(int i = 0; i < jjExpansions.size(); i ++) {
			expected[i] = jjExpansions.get(i);
		}
		return new SessionException(root, expected, tokenLabels);
	}

	public final void beginBlock() {}

	public final void endBlock() {}

	public final void emitAssignStack() throws SessionException {
		advanceNode(13);
		ConcatExpression expression = CommandParser.parseCommand(advanceNode(63), context);
		statements.add(new ParenthesizedExpression(expression));
	}

	public final void emitBranchEq() throws SessionException {
		advanceNode(14);
		Token token = advanceNode(63);
		// The command is declared in the context before its argument is parsed, so the parse
		// already sees it. The other commands follow the same order.
		CommandRegistry.PROTOCOL.declareIn(context);
		ConcatExpression expression = CommandParser.parseCommand(token, context);
		ProtocolNode node = new ProtocolNode(expression); statements.add(node);
		// The node is evaluated once at parse time. An unknown variable does not fail the parse.
		// Only an ErrorWrapper becomes a SessionException that carries the argument token's line,
		// column and text.
		try {
			node.evaluate(context);
		} catch (UnknownVariableException ignore) {
		} catch (ErrorWrapper wrapper) {
			throw new SessionException(String.format(errorMessages[0], token.startLine, token.startColumn, token.text));
		}
	}

	public final void emitJumpIfZero() throws SessionException {
		advanceNode(15);
		int kind;
		// The lookaheads run in order, so the first one wins. Input that matches both is read as
		// kind 65, and kind 63 is only the fallback. If neither matches, the parse fails here.
		if (!lookahead52(3)) {
			if (!lookahead53(3)) {
				advanceNode(-1);
				throw new SessionException();
			}
			kind = 63;
		} else {
			kind = 65;
		}
		Token token = advanceNode(kind);
		CommandRegistry.SFTP.declareIn(context);
		BooleanExpression expression = CommandParser.parseGroup(token, context);
		statements.add(new BoolNode(expression));
	}

	public final void emitBranchNe() throws SessionException {
		advanceNode(16);
		Token token = advanceNode(63);
		CommandRegistry.HOSTNAME.declareIn(context);
		ConcatExpression expression = CommandParser.parseCommand(token, context);
		statements.add(new DefinedExpression(expression));
	}

	public final void emitJumpIfNonZero() throws SessionException {
		advanceNode(17);
		int kind;
		// Same fallback rule, but the preferred kind is 64 because this command takes an integer
		// condition rather than a boolean group.
		if (!lookahead54(3)) {
			if (!lookahead55(3)) {
				advanceNode(-1);
				throw new SessionException();
			}
			kind = 63;
		} else {
			kind = 64;
		}
		Token token = advanceNode(kind);
		CommandRegistry.PORT.declareIn(context);
		IntegerExpression expression = CommandParser.parseCondition(token, context);
		statements.add(new IntNode(expression));
	}

	public final void emitBranchLt() throws SessionException {
		advanceNode(18);
		int kind;
		if (!lookahead56(3)) {
			if (!checkFinalAt(3)) {
				advanceNode(-1);
				throw new SessionException();
			}
			kind = 63;
		} else {
			kind = 64;
		}
		Token token = advanceNode(kind);
		CommandRegistry.CONNECTION_TIMEOUT.declareIn(context);
		IntegerExpression expression = CommandParser.parseCondition(token, context);
		statements.add(new TimeoutNode(expression));
	}

	public final void emitBranchGt() throws SessionException {
		advanceNode(19);
		Token token = advanceNode(63);
		CommandRegistry.USERNAME.declareIn(context);
		ConcatExpression expression = CommandParser.parseCommand(token, context);
		statements.add(new StringNode(expression));
	}

	public final void emitBranchLe() throws SessionException {
		advanceNode(20);
		Token token = advanceNode(63);
		CommandRegistry.PASSWORD.declareIn(context);
		ConcatExpression expression = CommandParser.parseCommand(token, context);
		statements.add(new IsNullExpression(expression));
	}

	public final void emitBranchGe() throws SessionException {
		advanceNode(21);
		Token token = advanceNode(63);
		Token second;
		// The second argument is optional. When it is absent, the node is built from the first
		// expression alone.
		if(checkLengthAt(3)) {
			second = advanceNode(63);
		} else {
			second = null;
		}
		CommandRegistry.CERTIFICATE.declareIn(context);
		ConcatExpression expression = CommandParser.parseCommand(token, context);
		if (second != null) {
			ConcatExpression secondExpression = CommandParser.parseCommand(second, context);
			statements.add(new ConcatNode(expression, secondExpression));
		} else {
			statements.add(new ConcatNode(expression));
		}
	}

	/**
	 * Same parse-time check as emitBranchEq, but with its own message (index 2).
	 */
	public final void emitCheckedBranch() throws SessionException {
		advanceNode(22);
		Token token = advanceNode(63);
		CommandRegistry.TRANSFER_MODE.declareIn(context);
		ConcatExpression expression = CommandParser.parseCommand(token, context);
		TransferModeExpression node = new TransferModeExpression(expression); statements.add(node);
		try {
			node.evaluateMode(context);
		} catch (UnknownVariableException ignore) {
		} catch (ErrorWrapper wrapper) {
			throw new SessionException(String.format(errorMessages[2], token.startLine, token.startColumn, token.text));
		}
	}

	public final void emitJumpIfLess() throws SessionException {
		advanceNode(23);
		int kind;
		if (!checkHeaderAt(3)) {
			if (!checkTrailerAt(3)) {
				advanceNode(-1);
				throw new SessionException();
			}
			kind = 63;
		} else {
			kind = 65;
		}
		Token token = advanceNode(kind);
		CommandRegistry.PASSIVE.declareIn(context);
		BooleanExpression expression = CommandParser.parseGroup(token, context);
		statements.add(new FlagExpression(expression));
	}

	public final void emitJumpIfMore() throws SessionException {
		advanceNode(24);
		Token token = advanceNode(63);
		CommandRegistry.WIRE_ENCODING.declareIn(context);
		ConcatExpression expression = CommandParser.parseCommand(token, context);
		statements.add(new NameNode(expression));
	}

	public final void emitJumpIfNull() throws SessionException {
		advanceNode(25);
		int kind;
		if (!checkPendingAt(3)) {
			if (!checkSessionAt(3)) {
				advanceNode(-1);
				throw new SessionException();
			}
			kind = 63;
		} else {
			kind = 65;
		}
		Token token = advanceNode(kind);
		CommandRegistry.DEBUG.declareIn(context);
		BooleanExpression expression = CommandParser.parseGroup(token, context);
		statements.add(new TypeCheckExpression(expression));
	}

	public final void emitReturnValue() throws SessionException {
		advanceNode(26);
		Token token = advanceNode(63);
		CommandRegistry.DEBUG_FILE.declareIn(context);
		ConcatExpression expression = CommandParser.parseCommand(token, context);
		statements.add(new LengthExpression(expression));
	}

	public final void emitJumpIfNotNull() throws SessionException {
		advanceNode(27);
		int kind;
		if (!checkReadyAt(3)) {
			if (!checkSizeAt(3)) {
				advanceNode(-1);
				throw new SessionException();
			}
			kind = 63;
		} else {
			kind = 65;
		}
		Token token = advanceNode(kind);
		CommandRegistry.AUTO_RESUME.declareIn(context);
		BooleanExpression expression = CommandParser.parseGroup(token, context);
		statements.add(new PredicateExpression(expression));
	}

	public final void emitJumpIfEmpty() throws SessionException {
		advanceNode(28);
		int kind;
		if (!checkAuthAt(3)) {
			if (!checkModeAt(3)) {
				advanceNode(-1);
				throw new SessionException();
			}
			kind = 63;
		} else {
			kind = 64;
		}
		Token token = advanceNode(kind);
		CommandRegistry.KEY_POLICY.declareIn(context);
		IntegerExpression expression = CommandParser.parseCondition(token, context);
		statements.add(new IntCodeExpression(expression));
	}

	public final void emitJumpIfNotEmpty() throws SessionException {
		advanceNode(29);
		int kind;
		if (!checkSecureAt(3)) {
			if (!checkActiveAt(3)) {
				advanceNode(-1);
				throw new SessionException();
			}
			kind = 63;
		} else {
			kind = 64;
		}
		Token token = advanceNode(kind);
		CommandRegistry.TRUST_POLICY.declareIn(context);
		IntegerExpression expression = CommandParser.parseCondition(token, context);
		statements.add(new IntResultNode(expression));
	}

	/**
	 * Same parse-time check, with message index 1.
	 */
	public final void emitCheckedJump() throws SessionException {
		advanceNode(30);
		Token token = advanceNode(63);
		CommandRegistry.SECURITY_MODE.declareIn(context);
		ConcatExpression expression = CommandParser.parseCommand(token, context);
		SecurityModeExpression node = new SecurityModeExpression(expression); statements.add(node);
		try {
			node.evaluate(context);
		} catch (UnknownVariableException ignore) {
		} catch (ErrorWrapper wrapper) {
			throw new SessionException(String.format(errorMessages[1], token.startLine, token.startColumn, token.text));
		}
	}

	public final void emitJumpIfFlag() throws SessionException {
		advanceNode(31);
		int kind;
		if (!checkOpenAt(3)) {
			if (!checkClosedAt(3)) {
				advanceNode(-1);
				throw new SessionException();
			}
			kind = 63;
		} else {
			kind = 65;
		}
		Token token = advanceNode(kind);
		CommandRegistry.REUSE_CONNECTION.declareIn(context);
		BooleanExpression expression = CommandParser.parseGroup(token, context);
		statements.add(new LogicalNode(expression));
	}

	public final void emitStore() throws SessionException {
		advanceNode(32);
		Token token = advanceNode(63);
		CommandRegistry.EXTRA_ARGS.declareIn(context);
		ConcatExpression expression = CommandParser.parseCommand(token, context);
		statements.add(new SplitExpression(expression));
	}

	public final void emitJumpIfSet() throws SessionException {
		advanceNode(33);
		int kind;
		if (!checkEmptyAt(3)) {
			if (!checkDoneAt(3)) {
				advanceNode(-1);
				throw new SessionException();
			}
			kind = 63;
		} else {
			kind = 64;
		}
		Token token = advanceNode(kind);
		CommandRegistry.MAX_SIZE.declareIn(context);
		IntegerExpression expression = CommandParser.parseCondition(token, context);
		statements.add(new IntExpression(expression));
	}

	public final void emitNamedStore() throws SessionException {
		advanceNode(34);
		// Kind 67 is the name token. Its text is the name that gets declared.
		Token nameToken = advanceNode(67);
		int kind;
		// Three alternatives are tried in order: 65, then 64, then 63. The first match fixes the
		// kind of the value token.
		if (!checkBusyAt(3)) {
			if (!notClosedAt(3)) {
				if (!notReadyAt(3)) {
					advanceNode(-1);
					throw new SessionException();
				}
				kind = 63;
			} else {
				kind = 64;
			}
		} else {
			kind = 65;
		}
		Token token = advanceNode(kind);
		String name = nameToken.text;
		// The name itself is declared, not a registry command, and this happens before the value
		// is parsed.
		context.declare(name);
		ConcatExpression expression = CommandParser.parseCommand(token, context);
		statements.add(new PrefixNode(name, expression));
	}

	public final void emitNamedAssign() throws SessionException {
		advanceNode(35);
		Token nameToken = advanceNode(67);
		Token token = advanceNode(63);
		String name = nameToken.text;
		context.declare(name);
		ConcatExpression expression = CommandParser.parseCommand(token, context);
		statements.add(new StringExpression(name, expression));
	}

	public final void emitNamedBind() throws SessionException {
		advanceNode(36);
		Token nameToken = advanceNode(67);
		Token token = advanceNode(63);
		String name = nameToken.text;
		context.declare(name);
		ConcatExpression expression = CommandParser.parseCommand(token, context);
		statements.add(new LabelledExpression(name, expression));
	}
}
