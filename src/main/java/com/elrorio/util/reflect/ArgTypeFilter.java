/*
 * Matches a method's parameters against a type list of equal length, position by position; matches
 * also serves ParamTypeFilter, so constructors follow the same rules.
 */
package com.elrorio.util.reflect;

import com.elrorio.util.function.Filter;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * Accepts methods whose parameters match the given types: exactly, or as
 * argument classes (a null class stands for a null argument).
 */
@SuppressWarnings("rawtypes")
public class ArgTypeFilter extends Filter<Method> {
    private final boolean exact;
    private final List<Class> types;

    public ArgTypeFilter(boolean exact, Class[] types) {
        this(exact, Arrays.asList(types));
    }

    public ArgTypeFilter(boolean exact, List<Class> types) {
        this.exact = exact;
        this.types = types;
    }

    @Override
    public boolean accept(Method method) {
        return matches(method.getParameterTypes(), types, exact);
    }

    static boolean matches(Class[] parameterTypes, List<Class> types, boolean exact) {
        if (parameterTypes.length != types.size()) {
            return false;
        }
        for (int i = 0; i < parameterTypes.length; i++) {
            Class type = types.get(i);
            // Loose mode: a null entry fits any reference parameter but no primitive one;
            // otherwise the boxed parameter class must be assignable from the given class, so
            // Integer fits both int and Number.
            if (exact ? !parameterTypes[i].equals(type)
                    : type == null ? parameterTypes[i].isPrimitive() : !wrap(parameterTypes[i]).isAssignableFrom(type)) {
                return false;
            }
        }
        return true;
    }

    private static Class wrap(Class type) {
        if (!type.isPrimitive()) {
            return type;
        }
        // A one-element primitive array holds that type's default value, which Array.get boxes, so
        // its class is the wrapper: int gives Integer.
        return java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0).getClass();
    }
}
