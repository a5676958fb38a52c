/*
 * Accepts a method only when its name equals the stored name exactly; all overloads of that name
 * pass, and a null name matches none.
 */
package com.elrorio.util.reflect;

import com.elrorio.util.function.Filter;

import java.lang.reflect.Method;

/**
 * Accepts methods of one name.
 */
public class NameFilter extends Filter<Method> {
    private final String name;

    public NameFilter(String name) {
        this.name = name;
    }

    @Override
    public boolean accept(Method method) {
        return method.getName().equals(name);
    }
}
