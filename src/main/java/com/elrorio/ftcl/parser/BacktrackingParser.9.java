package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.util.Preconditions;

import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class BacktrackingParser implements Handler2 {
    private Command2 context;

    /**
     * Both operand tokens are consumed before either is parsed, and the left one first, so their
     * order in the input decides which side each becomes.
     */
    public final void addCompareStatement() throws SessionException  {
        advanceNode(55);
        Token left = advanceNode(63);
        Token right = advanceNode(63);
        ConcatExpression leftConcat = ExpressionParser.parseCommand(left, context);
        ConcatExpression rightConcat = ExpressionParser.parseCommand(right, context);
        statements.add(new BinaryStringExpression(leftConcat, rightConcat));
    }

    public final void addPrintStatement() throws SessionException {
        advanceNode(56);
        Token konst = advanceNode(63);
        ConcatExpression konstMC = ExpressionParser.parseCommand(konst, context);
        statements.add(new DownloadCommand(konstMC));
    }

    public final void addEchoStatement() throws SessionException {
        advanceNode(57);
        Token konst = advanceNode(63);
        ConcatExpression konstMC = ExpressionParser.parseCommand(konst, context);
        statements.add(new MultiDownloadCommand(konstMC));
    }

    public final void addCheckStatement() throws SessionException {
        advanceNode(58);
        Token konst = advanceNode(63);
        ConcatExpression konstMC = ExpressionParser.parseCommand(konst, context);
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
        ConcatExpression testMC = ExpressionParser.parseCommand(test, context);
        if (st != null || conseq != null) {
            ConcatExpression consequentMC = ExpressionParser.parseCommand(conseq, context);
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
        ConcatExpression testMC = ExpressionParser.parseCommand(test, context);
        if (st != null || conseq != null) {
            ConcatExpression consequentMC = ExpressionParser.parseCommand(conseq, context);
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
        ConcatExpression stcommandMC = ExpressionParser.parseCommand(stcommand, context);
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
     * The command is stored before parseAll runs because every expression parsed during the run
     * reads it. A null command is rejected before any parsing starts.
     */
    public void setSource(Command2 command) throws SessionException {
        Preconditions.checkNotNull(command);
        context = command;
        parseAll();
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
        ConcatExpression kontestMC = ExpressionParser.parseCommand(kontest, context);
        statements.add(new ValueNode(kontestMC));
    }

    private List<Visitable> statements;

    public Token root;

    public Listener context2;

    BufferedCharStream charStream;

    private int jjPrevKind;

    private final ParseFrame[] frames;

    private int count;

    private int lookahead;

}
