package com.elrorio.ftcl.parser;

/**
 * The disconnect statement: closes the open transfer.
 */
public class DisconnectCommand extends Visitable<GroupVisitor> {
    @Override
    public void accept(GroupVisitor visitor) throws Exception {
        visitor.visit(this);
    }
}
