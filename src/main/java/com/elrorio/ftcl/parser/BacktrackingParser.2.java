package com.elrorio.ftcl.parser;

public class BacktrackingParser implements Handler2 {

    private Token scanPosition;
    private Token lastPosition;
    private int lookaheadRemaining;
    private boolean rescan;
    private final NoSuchNodeException endMarker;
    public Listener tokenSource;
    public Token token;

    /**
     * Advances the scan position by one token, fetching more tokens from the source as needed.
     * Returns true when the scanned token is not of the given kind.
     */
    private boolean scanToken(int kind) {
        // Only moving past lastPosition spends lookahead budget; stepping over tokens already
        // reached in this attempt costs nothing.
        if (scanPosition == lastPosition) {
            lookaheadRemaining--;
            if (scanPosition.next == null) {
                // Fetched tokens are linked into the chain, so the main parse and later lookaheads
                // reuse them instead of pulling from the source again.
                Token next = tokenSource.nextToken();
                scanPosition.next = next;
                scanPosition = next;
                lastPosition = next;
            } else {
                lastPosition = scanPosition = scanPosition.next;
            }
        } else {
            scanPosition = scanPosition.next;
        }

        if (rescan) {
            Token current = token;
            int offset = 0;
            // Counts tokens from token to scanPosition; if scanPosition cannot be reached from
            // token, nothing is recorded.
            while (current != null && current != scanPosition) {
                offset++;
                current = current.next;
            }
            if (current != null) {
                recordPath(kind, offset);
            }
        }

        if (scanPosition.code != kind) {
            return true;
        }
        // While budget remains, a match just lets scanning continue.
        if (lookaheadRemaining != 0) {
            return false;
        }
        // the whole lookahead has been matched
        if (scanPosition == lastPosition) {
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
        // scanPosition is restored before the second alternative, so both alternatives start from
        // the same token. The result is false once either alternative matches.
        Token savedPosition = scanPosition;
        if (scanKind25FirstChoice()) {
            scanPosition = savedPosition;
            if (scanKind25SecondChoice()) {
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
        lookaheadRemaining = amount;
        // Each attempt restarts from the current token with a fresh budget; for example, amount 2
        // allows two new tokens past token before the end marker is thrown.
        lastPosition = scanPosition = token;
        try {
            // Scan methods return true on a mismatch, so the result is negated and true means the
            // lookahead matched.
            return !scanKind15FirstChoice();
        } catch (NoSuchNodeException e) {
            return true;
        } finally {
            // Runs after a mismatch, a completed scan and the thrown end marker alike.
            saveLookahead(52, amount);
        }
    }

    private boolean scanKind15WithChoice() {
        if (scanToken(15)) {
            return true;
        }
        Token savedPosition = scanPosition;
        if (scanKind15FirstChoice()) {
            scanPosition = savedPosition;
            if (scanKind15SecondChoice()) {
                return true;
            }
        }
        return false;
    }

    private boolean lookahead53(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            return !scanKind15SecondChoice();
        } catch (NoSuchNodeException e) {
            return true;
        } finally {
            saveLookahead(53, amount);
        }
    }

    private boolean scanKinds57And63() {
        if (scanToken(57)) {
            return true;
        }
        return scanToken(63);
    }

    private boolean lookahead54(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            return !scanLookahead54Body();
        } catch (NoSuchNodeException e) {
            return true;
        } finally {
            saveLookahead(54, amount);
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
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            return !scanLookahead55Body();
        } catch (NoSuchNodeException e) {
            return true;
        } finally {
            saveLookahead(55, amount);
        }
    }

    private boolean scanKind28WithChoice() {
        if (scanToken(28)) {
            return true;
        }
        Token savedPosition = scanPosition;
        if (scanKind28FirstChoice()) {
            scanPosition = savedPosition;
            if (scanKind28SecondChoice()) {
                return true;
            }
        }
        return false;
    }

    private boolean lookahead56(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            return !scanLookahead56Body();
        } catch (NoSuchNodeException e) {
            return true;
        } finally {
            saveLookahead(56, amount);
        }
    }
}
