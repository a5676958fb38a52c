/*
 * Holds the boolean expression of the reuse-connection setting statement and evaluates it against
 * the script variables on demand; accept passes the node to a LogicalNodeVisitor.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.BooleanExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

/**
 * The reuse-connection setting statement.
 */
public class LogicalNode extends Visitable<LogicalNodeVisitor> {
    public final BooleanExpression flag;

    public LogicalNode(BooleanExpression flag) {
        Preconditions.checkNotNull(flag);
        this.flag = flag;
    }

    public boolean getValue(Command2 command) throws ErrorWrapper {
        // Re-evaluated on each call, so it follows the current variable values.
        return flag.evaluate(command);
    }

    @Override
    public void accept(LogicalNodeVisitor visitor) throws Exception {
        visitor.visit(this);
    }
}
