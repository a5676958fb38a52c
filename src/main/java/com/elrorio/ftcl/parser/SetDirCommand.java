/*
 * The parsed cd statement: a required directory expression that getDirectory evaluates against the
 * script variables, with accept dispatching to a BooleanVisitor.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

/**
 * The cd statement: changes the remote directory.
 */
public class SetDirCommand extends Visitable<BooleanVisitor> {
    public final ConcatExpression directory;

    public SetDirCommand(ConcatExpression directory) {
        Preconditions.checkNotNull(directory);
        this.directory = directory;
    }

    public String getDirectory(Command2 command) throws ErrorWrapper {
        // Each call re-evaluates, so the result follows the current variable values.
        return directory.evaluate(command);
    }

    @Override
    public void accept(BooleanVisitor visitor) throws Exception {
        visitor.visit(this);
    }
}
