/*
 * Checks the template text splitter and the boolean and protocol nodes of the ftcl language.
 * splitText wires a TextState and a "${" LiteralMatcher into a StateMachine over a character
 * stream. It returns the expressions the text state collects. The node tests evaluate expressions
 * against variables held in a Command2.
 */
package com.elrorio.ftcl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elrorio.filetransfer.Protocol;
import com.elrorio.ftcl.arguments.BooleanExpression;
import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.CharToken;
import com.elrorio.ftcl.arguments.CloseToken;
import com.elrorio.ftcl.arguments.EmitToken;
import com.elrorio.ftcl.arguments.EndToken;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.ftcl.arguments.Expression2;
import com.elrorio.ftcl.arguments.LiteralExpression;
import com.elrorio.ftcl.arguments.LiteralMatcher;
import com.elrorio.ftcl.arguments.ProtocolArgument;
import com.elrorio.ftcl.arguments.ResetToken;
import com.elrorio.ftcl.arguments.TextState;
import com.elrorio.ftcl.arguments.UnknownVariableException;
import com.elrorio.ftcl.arguments.VariableExpression;
import com.elrorio.ftcl.parser.BoolNode;
import com.elrorio.ftcl.parser.Command2;
import com.elrorio.ftcl.parser.ProtocolNode;
import com.elrorio.util.fsm.AbstractTokenStream;
import com.elrorio.util.fsm.State;
import com.elrorio.util.fsm.StateMachine;
import com.elrorio.util.fsm.Token;
import com.elrorio.util.fsm.Transition;
import com.elrorio.util.fsm.TransitionTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import org.junit.Test;

public class FtclTest {

    // The text half of TemplateParser's machine (CharSource and ClosingBraceState keep hidden
    // strings and cannot load), driven over a plain character stream.
    private static List<Expression2> splitText(String text) throws Exception {
        LinkedList<Expression2> tokens = new LinkedList<Expression2>();
        TextState textState = new TextState('$', tokens);
        LiteralMatcher openMatcher = new LiteralMatcher("${");
        // The text state loops on characters and the end token. It leaves only on EmitToken, to
        // FINAL, or on ResetToken, to the matcher. The matcher returns to the text state on a
        // close token or a protocol argument.
        TransitionTable transitions = new TransitionTable(
                new Transition(textState, CharToken.class, textState),
                new Transition(textState, EndToken.class, textState),
                new Transition(textState, EmitToken.class, State.FINAL),
                new Transition(textState, ResetToken.class, openMatcher),
                new Transition(openMatcher, CharToken.class, openMatcher),
                new Transition(openMatcher, EndToken.class, openMatcher),
                new Transition(openMatcher, CloseToken.class, textState),
                new Transition(openMatcher, ProtocolArgument.class, textState));
        AbstractTokenStream source = new AbstractTokenStream() {
            private int position;

            @Override
            protected Token nextToken() {
                // After the last character, every call returns a new EndToken, so the machine
                // keeps being fed until it reaches FINAL.
                return position >= text.length() ? new EndToken() : new CharToken(text.charAt(position++));
            }
        };
        // Runs from textState and stops at FINAL; the collected pieces land in the list given to
        // TextState.
        new StateMachine(transitions, source, textState, State.FINAL) {
        }.run();
        return tokens;
    }

    private static List<Object> values(List<Expression2> tokens) throws Exception {
        List<Object> values = new ArrayList<Object>();
        for (Expression2 token : tokens) {
            // Every piece must be a literal, and evaluating a literal needs no variables, so null
            // is passed.
            assertTrue(token instanceof LiteralExpression);
            values.add(token.evaluate(null));
        }
        return values;
    }

    @Test
    public void dollarsWithoutBraceStayTextAndAPartialMarkerAtTheEndIsHandedBack() throws Exception {
        // A "$" not followed by "{" stays text, and a lone "$" at the end is given back as text.
        // Empty input yields no piece at all.
        assertEquals(Arrays.asList("a$$b"), values(splitText("a$$b")));
        assertEquals(Arrays.asList("cost $"), values(splitText("cost $")));
        assertEquals(Arrays.asList(), values(splitText("")));
    }

    @Test
    public void aBooleanNodeEvaluatesItsConcatenatedArgumentWithVariables() throws Exception {
        Command2 variables = new Command2();
        variables.set("rest", "ue");
        // "tr" and the value of rest are concatenated before the test: "true" passes, "true!" does
        // not.
        BoolNode node = new BoolNode(new BooleanExpression(Arrays.<Expression2>asList(
                new LiteralExpression("tr"), new VariableExpression("rest"))));
        assertTrue(node.test(variables));
        variables.set("rest", "ue!");
        assertFalse(node.test(variables));
        try {
            // A variable not set in the Command2 throws UnknownVariableException instead of
            // evaluating to empty.
            new VariableExpression("missing").evaluate(variables);
            fail();
        } catch (UnknownVariableException expected) {
        }
    }

    @Test
    public void aProtocolNodeEvaluatesItsArgumentToAProtocolOrFailsAsAnArgumentError() throws Exception {
        Command2 variables = new Command2();
        variables.set("kind", "sftp");
        // "sftp" maps to Protocol.SFTP, while a name no Protocol matches surfaces as ErrorWrapper.
        assertEquals(Protocol.SFTP, new ProtocolNode(new ConcatExpression(new VariableExpression("kind"))).evaluate(variables));
        try {
            new ProtocolNode(new ConcatExpression(new LiteralExpression("gopher"))).evaluate(variables);
            fail();
        } catch (ErrorWrapper expected) {
        }
    }
}
