package com.elrorio.ftcl.parser;

import java.util.LinkedList;
import java.util.List;

/**
 * Recursive-descent parser for FTCL script text.
 */
public class BacktrackingParser implements ParserStateDefinitions {

	private static int[] kindMask0;
	private static int[] kindMask1;
	private static int[] kindMask2;
	private static final String[] errorMessages;
	private int nextKind;
	private InputBuffer input;
	private List<Visitable> statements;
	public Token token;
	private Token scanPosition;
	private Token lastPosition;
	private int mark;
	private final int[] finalized;
	private final ParseFrame[] frames;
	private boolean flag;
	private int jjNestDepth;
	private final NoSuchNodeException endMarker;
	private List<int[]> jjExpansions;
	private int jjLastKind;
	private int[] jjTokenKinds;
	public TokenManager tokenManager;
	public Token nextToken;
	private int lookaheadCount;
	private int generation;
	ParserExtension extension;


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
			} else if (scanStatement2(3)) {
				parseStatement2();
			} else if (scanStatement3(3)) {
				parseStatement3();
			} else if (scanStatement4(3)) {
				parseStatement4();
			} else if (scanStatement5(3)) {
				parseStatement5();
			} else if (scanStatement6(3)) {
				parseStatement6();
			} else if (scanStatement7(3)) {
				parseStatement7();
			} else if (scanStatement8(3)) {
				parseStatement8();
			} else if (scanStatement9(3)) {
				parseStatement9();
			} else if (scanStatement10(3)) {
				parseStatement10();
			} else if (scanStatement11(3)) {
				parseStatement11();
			} else if (scanStatement12(3)) {
				parseStatement12();
			} else if (scanStatement13(3)) {
				parseStatement13();
			} else if (scanStatement14(3)) {
				parseStatement14();
			} else if (scanStatement15(3)) {
				parseStatement15();
			} else if (scanStatement16(3)) {
				parseStatement16();
			} else if (scanStatement17(3)) {
				parseStatement17();
			} else if (scanStatement18(3)) {
				parseStatement18();
			} else if (scanStatement19(3)) {
				parseStatement19();
			} else if (scanStatement20(3)) {
				parseStatement20();
			} else if (scanStatement21(3)) {
				parseStatement21();
			} else if (scanStatement22(3)) {
				parseStatement22();
			} else if (scanStatement23(3)) {
				parseStatement23();
			} else if (scanStatement24(3)) {
				parseStatement24();
			} else if (scanStatement25(3)) {
				parseStatement25();
			} else if (scanStatement26(3)) {
				parseStatement26();
			} else if (scanStatement27(3)) {
				parseStatement27();
			} else if (scanStatement28(3)) {
				parseStatement28();
			} else if (scanStatement29(3)) {
				parseStatement29();
			} else if (scanStatement30(3)) {
				parseStatement30();
			} else if (scanStatement31(3)) {
				parseStatement31();
			} else if (scanStatement32(3)) {
				parseStatement32();
			} else if (scanStatement33(3)) {
				parseStatement33();
			} else if (scanStatement34(3)) {
				parseStatement34();
			} else if (scanStatement35(3)) {
				parseStatement35();
			} else if (scanStatement36(3)) {
				parseStatement36();
			} else if (scanStatement37(3)) {
				parseStatement37();
			} else if (scanStatement38(3)) {
				parseStatement38();
			} else if (scanStatement39(3)) {
				parseStatement39();
			} else if (scanStatement40(3)) {
				parseStatement40();
			} else if (scanStatement41(3)) {
				parseStatement41();
			} else if (scanStatement42(3)) {
				parseStatement42();
			} else if (scanStatement43(3)) {
				parseStatement43();
			} else if (scanStatement44(3)) {
				parseStatement44();
			} else if (scanStatement45(3)) {
				parseStatement45();
			} else if (scanStatement46(3)) {
				parseStatement46();
			} else if (scanStatement47(3)) {
				parseStatement47();
			} else if (scanStatement48(3)) {
				parseStatement48();
			} else if (scanStatement49(3)) {
				parseStatement49();
			} else if (scanStatement50(3)) {
				parseStatement50();
			} else if (scanStatement51(3)) {
				parseStatement51();
			} else {
				consumeToken(-1);
				throw new SessionException();
			}

			// The loop ends only here or through the exception. Since kind is only ever set to 0,
			// the final consumeToken call always receives 0.
			if (!hasMoreStatements(3)) {
				kind = 0;
				break;
			}
		}
		consumeToken(kind);
	}


}
