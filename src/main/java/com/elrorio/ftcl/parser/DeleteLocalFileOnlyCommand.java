/*
 * The parsed lmulti-delete statement. It holds a required pattern expression and evaluates it to
 * text on request; this node does no matching itself, and accept dispatches to a QueryVisitor.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

/**
 * The lmulti-delete statement: deletes the local files a pattern matches.
 */
public class DeleteLocalFileOnlyCommand extends Visitable<QueryVisitor> {
    public final ConcatExpression pattern;

    public DeleteLocalFileOnlyCommand(ConcatExpression pattern) {
        Preconditions.checkNotNull(pattern);
        this.pattern = pattern;
    }

    public String getPattern(Command2 command) throws ErrorWrapper {
        // Returns the evaluated pattern text, re-evaluated on each call.
        return pattern.evaluate(command);
    }

    @Override
    public void accept(QueryVisitor visitor) throws Exception {
        visitor.visit(this);
    }
}
