/*
 * The parsed mkdir statement. It stores the required directory expression, evaluates it against
 * the script variables when asked, and dispatches to a DefineVisitor.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

/**
 * The mkdir statement: makes a remote directory with its parents.
 */
public class MakeDirCommand extends Visitable<DefineVisitor> {
    public final ConcatExpression directory;

    public MakeDirCommand(ConcatExpression directory) {
        Preconditions.checkNotNull(directory);
        this.directory = directory;
    }

    public String getDirectory(Command2 command) throws ErrorWrapper {
        // Only the name is produced here; this node creates no directories.
        return directory.evaluate(command);
    }

    @Override
    public void accept(DefineVisitor visitor) throws Exception {
        visitor.visit(this);
    }
}
