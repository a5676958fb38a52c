/*
 * The parsed delete statement. It stores the required file expression, evaluates it on demand
 * against the script variables, and dispatches to a FunctionVisitor.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

/**
 * The delete statement: deletes a remote file.
 */
public class DeleteFileCommand extends Visitable<FunctionVisitor> {
    public final ConcatExpression file;

    public DeleteFileCommand(ConcatExpression file) {
        Preconditions.checkNotNull(file);
        this.file = file;
    }

    public String getFile(Command2 command) throws ErrorWrapper {
        // Each call re-evaluates, so a variable changed in between gives a different name.
        return file.evaluate(command);
    }

    @Override
    public void accept(FunctionVisitor visitor) throws Exception {
        visitor.visit(this);
    }
}
