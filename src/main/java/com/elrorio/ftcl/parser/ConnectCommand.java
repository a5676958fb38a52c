package com.elrorio.ftcl.parser;

/**
 * The connect statement: opens a transfer with the settings made so far.
 */
public class ConnectCommand extends Visitable<CallVisitor> {
    @Override
    public void accept(CallVisitor visitor) throws Exception {
        visitor.visit(this);
    }
}
