/*
 * Base type for argument expressions. Subclasses evaluate themselves against a Command2. All of
 * them share one static Preconditions array through getRegistry and setRegistry, and the parsing
 * states test that array for null.
 */
package com.elrorio.ftcl.arguments;

import com.elrorio.ftcl.parser.Command2;
import com.elrorio.util.Preconditions;

public abstract class Expression2 {

    private static Preconditions[] registry;

    static {
        // Class initialisation installs a one-element array only if nothing was set before.
        if (Expression2.getRegistry() == null)
            Expression2.setRegistry(new Preconditions[1]);
    }
    public static void setRegistry(Preconditions[] registry) {
        Expression2.registry = registry;
    }

    public static Preconditions[] getRegistry() {
        return registry;
    }

    public abstract Object evaluate(Command2 command)
            throws ErrorWrapper;
}
