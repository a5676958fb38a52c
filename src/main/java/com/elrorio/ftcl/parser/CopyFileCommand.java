/*
 * The parsed lcopy statement. It holds source and target expressions, evaluates each against the
 * script variables when asked, and hands itself to a NumberVisitor through accept.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

/**
 * The lcopy statement: copies a local file or directory.
 */
public class CopyFileCommand extends Visitable<NumberVisitor> {
    public final ConcatExpression source;
    public final ConcatExpression target;

    public CopyFileCommand(ConcatExpression source, ConcatExpression target) {
        // Both expressions must be non-null, so the getters can evaluate without a check.
        Preconditions.checkNotNull(source);
        this.source = source;
        Preconditions.checkNotNull(target);
        this.target = target;
    }

    /**
     * Evaluated on each call, so the result reflects the variables at that moment and may throw
     * ErrorWrapper.
     */
    public String getSource(Command2 command) throws ErrorWrapper {
        return source.evaluate(command);
    }

    public String getTarget(Command2 command) throws ErrorWrapper {
        return target.evaluate(command);
    }

    @Override
    public void accept(NumberVisitor visitor) throws Exception {
        visitor.visit(this);
    }
}
