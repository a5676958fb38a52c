/*
 * The parsed download statement. It stores the required file expression, evaluates it against the
 * script variables when getFile is called, and dispatches to a JumpVisitor.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

/**
 * The download statement: downloads a remote file.
 */
public class DownloadCommand extends Visitable<JumpVisitor> {
    public final ConcatExpression file;

    public DownloadCommand(ConcatExpression file) {
        Preconditions.checkNotNull(file);
        this.file = file;
    }

    public String getFile(Command2 command) throws ErrorWrapper {
        // The result can differ between calls if the variables change.
        return file.evaluate(command);
    }

    @Override
    public void accept(JumpVisitor visitor) throws Exception {
        visitor.visit(this);
    }
}
