/*
 * The parsed lrmdir statement: a required directory expression, evaluated against the script
 * variables when getDirectory is called, with accept dispatching to a PipeVisitor.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

/**
 * The lrmdir statement: deletes a local directory with its contents.
 */
public class DeleteLocalDirCommand extends Visitable<PipeVisitor> {
    public final ConcatExpression directory;

    public DeleteLocalDirCommand(ConcatExpression directory) {
        // Null is refused here, so getDirectory can evaluate without a check.
        Preconditions.checkNotNull(directory);
        this.directory = directory;
    }

    public String getDirectory(Command2 command) throws ErrorWrapper {
        return directory.evaluate(command);
    }

    @Override
    public void accept(PipeVisitor visitor) throws Exception {
        visitor.visit(this);
    }
}
