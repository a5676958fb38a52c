/*
 * The parsed ldelete statement. It holds the required file expression, evaluates it against the
 * variables on request, and dispatches itself to an OperatorVisitor.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

/**
 * The ldelete statement: deletes a local file.
 */
public class DeleteLocalFileCommand extends Visitable<OperatorVisitor> {
    public final ConcatExpression file;

    public DeleteLocalFileCommand(ConcatExpression file) {
        Preconditions.checkNotNull(file);
        this.file = file;
    }

    public String getFile(Command2 command) throws ErrorWrapper {
        // Evaluation may throw ErrorWrapper, which the caller must handle.
        return file.evaluate(command);
    }

    @Override
    public void accept(OperatorVisitor visitor) throws Exception {
        visitor.visit(this);
    }
}
