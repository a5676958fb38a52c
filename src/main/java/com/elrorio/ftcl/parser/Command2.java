/*
 * A name-to-value map of script variables. A declared but unset name maps to null, which differs
 * from an undefined name.
 */
package com.elrorio.ftcl.parser;

import java.util.HashMap;
import java.util.Map;

/**
 * The variables of a running script, which argument expressions read.
 */
public class Command2 {
    private final Map<String, Object> variables = new HashMap<String, Object>();

    public void declare(String name) {
        // Redeclaring keeps an existing value rather than resetting it.
        if (!isDefined(name))
            variables.put(name, null);
    }

    public void set(String name, Object value) {
        variables.put(name, value);
    }

    public boolean isDefined(String name) {
        return variables.containsKey(name);
    }

    /**
     * get returns null for undefined names too; getVariable throws instead.
     */
    public Object get(String name) {
        return variables.get(name);
    }

    public Object getVariable(String name) {
        if (!isDefined(name))
            throw new IllegalArgumentException(name);
        return variables.get(name);
    }
}
