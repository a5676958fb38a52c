/*
 * The parsed exec statement. It keeps the required command-line expression and turns it into a
 * single string on request; accept passes the node to an ExecCommandVisitor.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

/**
 * The exec statement: runs a program and echoes its output.
 */
public class ExecCommand extends Visitable<ExecCommandVisitor> {
    public final ConcatExpression commandLine;

    public ExecCommand(ConcatExpression commandLine) {
        Preconditions.checkNotNull(commandLine);
        this.commandLine = commandLine;
    }

    public String getCommand(Command2 command) throws ErrorWrapper {
        // The whole command line comes back as one string, evaluated anew on each call.
        return commandLine.evaluate(command);
    }

    @Override
    public void accept(ExecCommandVisitor visitor) throws Exception {
        visitor.visit(this);
    }
}
