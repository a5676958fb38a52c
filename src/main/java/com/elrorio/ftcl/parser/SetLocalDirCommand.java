/*
 * The parsed lcd statement. It keeps the required directory expression, evaluates it on demand
 * against the script variables, and dispatches to a MacroVisitor.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

/**
 * The lcd statement: changes the local directory.
 */
public class SetLocalDirCommand extends Visitable<MacroVisitor> {
    public final ConcatExpression directory;

    public SetLocalDirCommand(ConcatExpression directory) {
        Preconditions.checkNotNull(directory);
        this.directory = directory;
    }

    public String getDirectory(Command2 command) throws ErrorWrapper {
        // Evaluation can throw ErrorWrapper; nothing is cached between calls.
        return directory.evaluate(command);
    }

    @Override
    public void accept(MacroVisitor visitor) throws Exception {
        visitor.visit(this);
    }
}
