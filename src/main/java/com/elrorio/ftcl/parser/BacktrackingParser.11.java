package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.script.parser.arguments.BooleanExpression;
import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.ftcl.arguments.IntegerExpression;
import com.elrorio.ftcl.arguments.UnknownVariableException;
import java.util.List;

/**
 * Recursive-descent parser for script statements. Each emit method reads one keyword token and its
 * argument, declares the command in the shared context, and appends one node to the statement
 * list.
 */
public class BacktrackingParser implements Handler2 {

	private static int[] jjBitVecLow;
	private static int[] jjBitVecMid;
	private static int[] argTable;
	private static final String[] errorMessages;
	private int[] buffer;
	private int count2;
	private Command2 context;
	private List<Visitable> statements;
	public Token currentNode;
	private Token cursor;
	private Token current;
	private int mark;
	private final int[] branchStack;
	private List<int[]> jjExpansions;
	private int jjLastKind;
	public Listener listener;
	public Token root;
	private int jjPrevKind;
	private int count;
	BufferedCharStream charStream;

	public final Token nextToken() {
		// Lookahead may already have linked tokens past the current one; reuse those before asking
		// the listener for a new token, so no token is lost or read twice.
		if (root.next != null) {
			root = root.next;
		} else {
			root = root.next = listener.produceToken();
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
		count2 = 0;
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
		CommandRegistry.BRANCH_EQ.declareIn(context);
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
		if (!rewindTo(3)) {
			if (!stepBackTo(3)) {
				advanceNode(-1);
				throw new SessionException();
			}
			kind = 63;
		} else {
			kind = 65;
		}
		Token token = advanceNode(kind);
		CommandRegistry.JUMP_IF_ZERO.declareIn(context);
		BooleanExpression expression = CommandParser.parseGroup(token, context);
		statements.add(new BoolNode(expression));
	}

	public final void emitBranchNe() throws SessionException {
		advanceNode(16);
		Token token = advanceNode(63);
		CommandRegistry.BRANCH_NE.declareIn(context);
		ConcatExpression expression = CommandParser.parseCommand(token, context);
		statements.add(new DefinedExpression(expression));
	}

	public final void emitJumpIfNonZero() throws SessionException {
		advanceNode(17);
		int kind;
		// Same fallback rule, but the preferred kind is 64 because this command takes an integer
		// condition rather than a boolean group.
		if (!flipTo(3)) {
			if (!trimTo(3)) {
				advanceNode(-1);
				throw new SessionException();
			}
			kind = 63;
		} else {
			kind = 64;
		}
		Token token = advanceNode(kind);
		CommandRegistry.JUMP_IF_NON_ZERO.declareIn(context);
		IntegerExpression expression = CommandParser.parseCondition(token, context);
		statements.add(new IntNode(expression));
	}

	public final void emitBranchLt() throws SessionException {
		advanceNode(18);
		int kind;
		if (!spliceTo(3)) {
			if (!checkFinalAt(3)) {
				advanceNode(-1);
				throw new SessionException();
			}
			kind = 63;
		} else {
			kind = 64;
		}
		Token token = advanceNode(kind);
		CommandRegistry.BRANCH_LT.declareIn(context);
		IntegerExpression expression = CommandParser.parseCondition(token, context);
		statements.add(new TimeoutNode(expression));
	}

	public final void emitBranchGt() throws SessionException {
		advanceNode(19);
		Token token = advanceNode(63);
		CommandRegistry.BRANCH_GT.declareIn(context);
		ConcatExpression expression = CommandParser.parseCommand(token, context);
		statements.add(new StringNode(expression));
	}

	public final void emitBranchLe() throws SessionException {
		advanceNode(20);
		Token token = advanceNode(63);
		CommandRegistry.BRANCH_LE.declareIn(context);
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
		CommandRegistry.BRANCH_GE.declareIn(context);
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
		CommandRegistry.CHECKED_BRANCH.declareIn(context);
		ConcatExpression expression = CommandParser.parseCommand(token, context);
		TransferModeExpression node = new TransferModeExpression(expression); statements.add(node);
		try {
			node.evaluate(context);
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
		CommandRegistry.JUMP_IF_LESS.declareIn(context);
		BooleanExpression expression = CommandParser.parseGroup(token, context);
		statements.add(new FlagExpression(expression));
	}

	public final void emitJumpIfMore() throws SessionException {
		advanceNode(24);
		Token token = advanceNode(63);
		CommandRegistry.JUMP_IF_MORE.declareIn(context);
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
		CommandRegistry.JUMP_IF_NULL.declareIn(context);
		BooleanExpression expression = CommandParser.parseGroup(token, context);
		statements.add(new TypeCheckExpression(expression));
	}

	public final void emitReturnValue() throws SessionException {
		advanceNode(26);
		Token token = advanceNode(63);
		CommandRegistry.RETURN_VALUE.declareIn(context);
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
		CommandRegistry.JUMP_IF_NOT_NULL.declareIn(context);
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
		CommandRegistry.JUMP_IF_EMPTY.declareIn(context);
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
		CommandRegistry.JUMP_IF_NOT_EMPTY.declareIn(context);
		IntegerExpression expression = CommandParser.parseCondition(token, context);
		statements.add(new IntResultNode(expression));
	}

	/**
	 * Same parse-time check, with message index 1.
	 */
	public final void emitCheckedJump() throws SessionException {
		advanceNode(30);
		Token token = advanceNode(63);
		CommandRegistry.CHECKED_JUMP.declareIn(context);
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
		CommandRegistry.JUMP_IF_FLAG.declareIn(context);
		BooleanExpression expression = CommandParser.parseGroup(token, context);
		statements.add(new LogicalNode(expression));
	}

	public final void emitStore() throws SessionException {
		advanceNode(32);
		Token token = advanceNode(63);
		CommandRegistry.STORE.declareIn(context);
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
		CommandRegistry.JUMP_IF_SET.declareIn(context);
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
			if (!matchAtPosU(3)) {
				if (!matchAlAt(3)) {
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
