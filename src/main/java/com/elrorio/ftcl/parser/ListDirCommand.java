/*
 * The parsed list statement, with an optional directory expression. Null means the current remote
 * directory, so callers check hasDirectory before getDirectory.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;

/**
 * The list statement: lists the remote directory, or the one given.
 */
public class ListDirCommand extends Visitable<LoopVisitor> {
    public final ConcatExpression directory;

    public ListDirCommand(ConcatExpression directory) {
        this.directory = directory;
    }

    public ListDirCommand() {
        this(null);
    }

    public boolean hasDirectory() {
        return directory != null;
    }

    public String getDirectory(Command2 command) throws ErrorWrapper {
        // Throws NullPointerException when the node was built without a directory, so hasDirectory
        // must be true first.
        return directory.evaluate(command);
    }

    @Override
    public void accept(LoopVisitor visitor) throws Exception {
        visitor.visit(this);
    }
}
