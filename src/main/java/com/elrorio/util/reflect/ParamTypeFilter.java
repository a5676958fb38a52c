package com.elrorio.util.reflect;

import com.elrorio.util.function.Filter;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;

/**
 * Accepts constructors whose parameters match the given types: exactly, or as
 * argument classes (a null class stands for a null argument).
 */
@SuppressWarnings("rawtypes")
public class ParamTypeFilter extends Filter<Constructor> {
    private final boolean exact;
    private final List<Class> types;

    public ParamTypeFilter(boolean exact, Class[] types) {
        this(exact, Arrays.asList(types));
    }

    public ParamTypeFilter(boolean exact, List<Class> types) {
        this.exact = exact;
        this.types = types;
    }

    @Override
    public boolean accept(Constructor constructor) {
        return ArgTypeFilter.matches(constructor.getParameterTypes(), types, exact);
    }
}
