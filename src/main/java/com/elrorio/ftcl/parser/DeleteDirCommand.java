/*
 * The parsed rmdir statement. It keeps the directory expression, evaluates it against the script
 * variables only when getDirectory is called, and accept dispatches to an ElseVisitor.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

/**
 * The rmdir statement: deletes a remote directory with its contents.
 */
public class DeleteDirCommand extends Visitable<ElseVisitor> {
    public final ConcatExpression directory;

    public DeleteDirCommand(ConcatExpression directory) {
        Preconditions.checkNotNull(directory);
        this.directory = directory;
    }

    public String getDirectory(Command2 command) throws ErrorWrapper {
        // Evaluated fresh on each call; may throw ErrorWrapper.
        return directory.evaluate(command);
    }

    @Override
    public void accept(ElseVisitor visitor) throws Exception {
        visitor.visit(this);
    }
}
