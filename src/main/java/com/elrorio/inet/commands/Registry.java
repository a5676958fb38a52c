/*
 * Holds one static array shared through this class and all its subclasses. It is created with four
 * null slots when the class loads, and setRegistry can replace it.
 */
package com.elrorio.inet.commands;

public abstract class Registry {

    private static com.elrorio.util.Preconditions[] registry;

    static {
        if (getRegistry() == null) {
            setRegistry(new com.elrorio.util.Preconditions[4]);
        }
    }

    public static void setRegistry(com.elrorio.util.Preconditions[] registry) {
        Registry.registry = registry;
    }

    public static com.elrorio.util.Preconditions[] getRegistry() {
        return registry;
    }
}
