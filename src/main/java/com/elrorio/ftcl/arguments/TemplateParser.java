/*
 * Builds and runs a state machine that splits a template string into expressions. create wires
 * four states that share one LinkedList: text collection, an opening-marker matcher, variable-name
 * collection and a matcher for "}". Tokens from a CharSource drive the transitions. After process
 * returns, getTokens holds LiteralExpression and VariableExpression entries in template order, and
 * the to* methods wrap that same list.
 */
package com.elrorio.ftcl.arguments;

import com.elrorio.util.Preconditions;
import com.elrorio.util.fsm.State;
import com.elrorio.util.fsm.StateMachine;
import com.elrorio.util.fsm.StateMachineException;
import com.elrorio.util.fsm.TokenStream;
import com.elrorio.util.fsm.Transition;
import com.elrorio.util.fsm.TransitionTable;
import com.elrorio.util.fsm.Transitions;

import java.util.LinkedList;
import java.util.List;

public class TemplateParser extends StateMachine {
    private final static String openMarker;

    static {
        // The opening marker is decoded at class load by XORing with 0x12 combined with a
        // seven-slot key.
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char ch = chars[index];
            int slot = index % 7;
            chars[index] = (char) (ch ^ ((slot != 0
                    ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 74 : 18 : 64 : 93 : 40 : 79 : 105) ^ 0x12));
        }
        openMarker = new String(chars).intern();
    }

    private final List<Expression2> tokens;

    private TemplateParser(
            Transitions transitions, TokenStream source,
            State textAction, State endAction, List<Expression2> tokens) {
        super(transitions, source, textAction, endAction);
        Preconditions.checkNotNull(tokens);
        this.tokens = tokens;
    }

    public static TemplateParser create(String template) {
        // Each parser gets its own list, which all four states fill.
        LinkedList<Expression2> tokens = new LinkedList<Expression2>();
        // The '$' delimiter makes text collection hand control to the opening-marker matcher.
        TextState textState =
                new TextState('$', tokens);
        ClosingBraceState closingState =
                new ClosingBraceState('}', tokens);
        LiteralMatcher openMatcher = new LiteralMatcher(openMarker);
        LiteralMatcher closeMatcher = new LiteralMatcher("}");
        Preconditions[] registry = Expression2.getRegistry();
        // Path through a variable: at the delimiter, a ResetToken moves the machine into
        // openMatcher. A full match pushes a CloseToken, which leads back to textState; its
        // visitClose flushes the text and pushes a FinishToken. The FinishToken enters
        // closingState, where '}' leads through closeMatcher. The CloseToken from closeMatcher
        // returns to closingState, which stores the name and pushes a SkipToken back to textState.
        // A ProtocolArgument after a mismatch returns to the state that started the match. An
        // EmitToken reaches State.FINAL.
        Transitions transitions =
                new TransitionTable(
                        new Transition(textState, CharToken.class, textState),
                        new Transition(textState, EndToken.class, textState),
                        new Transition(textState, EmitToken.class, State.FINAL),
                        new Transition(textState, ResetToken.class, openMatcher),
                        new Transition(textState, FinishToken.class, closingState),
                        new Transition(openMatcher, CharToken.class, openMatcher),
                        new Transition(openMatcher, EndToken.class, openMatcher),
                        new Transition(openMatcher, CloseToken.class, textState),
                        new Transition(openMatcher, ProtocolArgument.class, textState),
                        new Transition(closingState, CharToken.class, closingState),
                        new Transition(closingState, EndToken.class, closingState),
                        new Transition(closingState, EmitToken.class, State.FINAL),
                        new Transition(closingState, SkipToken.class, textState),
                        new Transition(closingState, ResetToken.class, closeMatcher),
                        new Transition(closeMatcher, CharToken.class, closeMatcher),
                        new Transition(closeMatcher, EndToken.class, closeMatcher),
                        new Transition(closeMatcher, CloseToken.class, closingState),
                        new Transition(closeMatcher, ProtocolArgument.class, closingState)
                );
        // The template must be non-null, because CharSource rejects null.
        CharSource source = new CharSource(template);
        TemplateParser parser = new TemplateParser(transitions, source, textState, State.FINAL, tokens);
        if (registry == null) {
            Preconditions.setFlags(new int[2]);
        }
        return parser;
    }

    public void process() throws StateMachineException {
        // Must run before getTokens or the to* methods hold anything. A StateMachineException,
        // such as one for an empty or unterminated variable name, propagates to the caller.
        run();
    }

    public List<Expression2> getTokens() {
        // Returns the live list, not a copy.
        return tokens;
    }

    public ConcatExpression toConcatenation() {
        // Each call builds a new wrapper over the same list rather than a snapshot.
        return new ConcatExpression(tokens);
    }

    public BooleanExpression toBooleanExpression() {
        return new BooleanExpression(tokens);
    }

    public IntegerExpression toIntegerExpression() {
        return new IntegerExpression(tokens);
    }
}
