/*
 * Turns the text of a host token into a template expression, checks its variables against the
 * given Command2, and evaluates it once so errors surface at parse time. Each public entry point
 * runs parseSource, converts the TemplateParser result to the wanted kind (concatenation, integer
 * or boolean), then calls execute before returning the expression. Parser failures, undefined
 * variables and evaluation errors all become SessionException, formatted from the errorMessages
 * templates with the token's start line, start column, a detail and the token text, in that order.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.BooleanExpression;
import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.ftcl.arguments.Expression2;
import com.elrorio.ftcl.arguments.IntegerExpression;
import com.elrorio.ftcl.arguments.TemplateParser;
import com.elrorio.ftcl.arguments.UnknownVariableException;
import com.elrorio.ftcl.arguments.VariableExpression;
import com.elrorio.util.fsm.StateMachineException;

import java.util.List;

public class CommandParser {

    /**
     * Three format templates, indexed by failure kind: 0 for parse failures, 1 for undefined
     * variables, 2 for evaluation errors.
     */
    private static final String[] errorMessages;

    static {
        String[] decoded = new String[3];
        char length = '<';
        int end = -1;
        int count = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int position = index % 7;
                chars[index] = (char) (chars[index] ^ ((position != 0
                        ? position != 1 ? position != 2 ? position != 3 ? position != 4 ? position != 5 ? 94 : 38 : 111 : 79 : 48 : 72 : 7) ^ 6));
            }
            decoded[count++] = new String(chars).intern();
            if (end >= 210) {
                break;
            }
            length = ""
                    .charAt(end);
        }
        errorMessages = decoded;
    }

    /**
     * Not instantiable; all entry points are static.
     */
    private CommandParser() {
    }

    /**
     * The value computed by execute is discarded; callers get the expression itself so it can be
     * evaluated again later.
     */
    public static ConcatExpression parseCommand(Token host, Command2 command) throws SessionException {
        ConcatExpression expression = parseSource(host, command).toConcatenation();
        execute(expression, command, host);
        return expression;
    }

    private static String stripQuotes(String command) {
        String marker = Visitable.getMarker();
        int length = command.startsWith("") ? 1 : 0;
        if (marker == null) {
            if (length == 0) {
                return command;
            }
            length = command.length();
        }
        // Text whose checked length exceeds two loses its first and last character, e.g. a
        // five-character token keeps its middle three; otherwise the result is an empty string.
        return
            length > 2 ?
            command.substring(1, command.length() - 1) :
            "";

    }

    private static SessionException asError(SessionException xe) {
        return xe;
    }

    private static void execute(Expression2 expression, Command2 command, Token host) throws SessionException {
        // Evaluated once for validation only; the result is dropped.
        try {
            expression.evaluate(command);
        } catch (UnknownVariableException ignored) {
            // unresolved variables are tolerated here
        } catch (ErrorWrapper e) {
            // Reports the token's start position, the evaluation error message and the raw token
            // text using template 2.
            throw new SessionException(String.format(errorMessages[2],
                            host.startLine,
                            host.startColumn,
                            e.getMessage(),
                            host.text
                ));
        }
    }

    /**
     * Quotes are stripped before the TemplateParser sees the text; process must run before
     * getTokens, and the variable check runs before the parser is returned, so callers never
     * convert a template with undefined names.
     */
    private static TemplateParser parseSource(Token host, Command2 command) throws SessionException {
        try {
            String source = stripQuotes(host.text);
            TemplateParser parser = TemplateParser.create(source);
            parser.process();
            checkTargets(parser.getTokens(), command, host);
            return parser;
        } catch (StateMachineException e) {
            // State machine failures become template-0 errors carrying the token position and
            // text.
            throw new SessionException(String.format(
                            errorMessages[0],
                            host.startLine,
                            host.startColumn,
                            e.getMessage(),
                            host.text
                ));
        }
    }

    /**
     * With a null marker, only VariableExpression entries are checked and the whole list is
     * walked; with a non-null marker, only the first entry is cast and checked before the method
     * returns.
     */
    private static void checkTargets(List<Expression2> expressions, Command2 command, Token host) throws SessionException {
        String marker = Visitable.getMarker();
        for (Expression2 expression : expressions) {
            if (marker == null) {
                if (!(expression instanceof VariableExpression)) {
                    continue;
                }
            }
            String name = ((VariableExpression) expression).name;
            try {
                // An undefined name fails immediately with template 1, naming the variable;
                // expressions after it are not checked.
                if (!command.isDefined(name)) {
                    throw new SessionException(String.format(
                            errorMessages[1],
                            host.startLine,
                            host.startColumn,
                            name,
                            host.text
                    ));
                }
            } catch (SessionException e) {
                throw asError(e);
            }
            if (marker != null) {
                return;
            }
        }
    }

    /**
     * Same pipeline as parseCommand, but converts the template to an integer expression.
     */
    public static IntegerExpression parseCondition(Token host, Command2 command) throws SessionException {
        IntegerExpression expression = parseSource(host, command).toIntegerExpression();

        execute(expression, command, host);

        return expression;
    }

    /**
     * Same pipeline as parseCommand, but converts the template to a boolean expression.
     */
    public static BooleanExpression parseGroup(Token host, Command2 command) throws SessionException {
        BooleanExpression expression = parseSource(host, command).toBooleanExpression();

        execute(expression, command, host);

        return expression;
    }
}
