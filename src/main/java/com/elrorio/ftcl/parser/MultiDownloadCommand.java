/*
 * The parsed mget statement. It keeps the required pattern expression, evaluates it to text
 * against the script variables on request, and dispatches to an IfVisitor.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

/**
 * The mget statement: downloads the remote files a pattern matches.
 */
public class MultiDownloadCommand extends Visitable<IfVisitor> {
    public final ConcatExpression pattern;

    public MultiDownloadCommand(ConcatExpression pattern) {
        Preconditions.checkNotNull(pattern);
        this.pattern = pattern;
    }

    public String getPattern(Command2 command) throws ErrorWrapper {
        // Returns the pattern text; this node does no matching itself.
        return pattern.evaluate(command);
    }

    @Override
    public void accept(IfVisitor visitor) throws Exception {
        visitor.visit(this);
    }
}
