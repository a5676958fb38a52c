/*
 * The parsed download-dir statement: a required directory expression evaluated on demand against
 * the script variables, with accept handing the node to a HashVisitor.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

/**
 * The download-dir statement: downloads a remote directory tree.
 */
public class DownloadDirCommand extends Visitable<HashVisitor> {
    public final ConcatExpression directory;

    public DownloadDirCommand(ConcatExpression directory) {
        Preconditions.checkNotNull(directory);
        this.directory = directory;
    }

    public String getDirectory(Command2 command) throws ErrorWrapper {
        // Evaluated anew per call and may throw ErrorWrapper; this node only yields the directory
        // name.
        return directory.evaluate(command);
    }

    @Override
    public void accept(HashVisitor visitor) throws Exception {
        visitor.visit(this);
    }
}
