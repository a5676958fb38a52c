package com.elrorio.ftcl.arguments;

import com.elrorio.util.Preconditions;
import com.elrorio.util.visitor.ObjectStack;
import com.elrorio.util.visitor.VisitException;
import com.elrorio.util.visitor.Visitable;

public class ProtocolArgument extends Visitable<EndVisitor> {

    private static final String prefix = "".intern();

    public final String argument;

    public ProtocolArgument(String argument) {
        Preconditions.checkNotNull((Object) argument);
        this.argument = argument;
    }

    @Override
    public void accept(EndVisitor visitor, ObjectStack objectStack) throws VisitException {
        visitor.visit(this, objectStack);
    }

    @Override
    public String toString() {
        return prefix + argument + "";
    }
}
