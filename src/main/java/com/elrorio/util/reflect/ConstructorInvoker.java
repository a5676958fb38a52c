/*
 * Creates instances by reflection: a constructor is picked with ConstructorFinder and a
 * ParamTypeFilter, made accessible, then called with the given arguments. The overloads differ in
 * where the parameter types come from: explicit argument types, or the runtime classes of the
 * arguments themselves. As a Resolver it builds an instance of whatever class it is given, using
 * the types and arguments fixed at construction.
 */
package com.elrorio.util.reflect;

import com.elrorio.util.function.Filter;
import com.elrorio.util.function.Resolver;
import com.elrorio.util.iter.CollectionUtils;
import com.elrorio.util.iter.MappingIterator;

import java.lang.reflect.Constructor;
import java.util.List;

@SuppressWarnings("rawtypes")
public class ConstructorInvoker <T> extends Resolver<Class, T> {

    /**
     * Types and arguments used by resolve; the no-argument constructor sets both to empty arrays.
     */
    private final Class[] paramTypes;
    private final Object[] args;

    public ConstructorInvoker() {
        this(new Class[0], new Object[0]);
    }

    public ConstructorInvoker(Class[] paramTypes, Object[] args) {
        this.paramTypes = paramTypes;
        this.args = args;
    }

    /**
     * Every failure is wrapped in ReflectionException. With a null target, find returns null, and
     * the NullPointerException from setAccessible is wrapped the same way.
     */
    public static <T> T newInstance(Class target, Filter<? super Constructor> filter, Object... args) throws ReflectionException {
        try {
            Constructor ctor = ConstructorFinder.find(target, filter);
            ctor.setAccessible(true);
            return (T) ctor.newInstance(args);
        } catch (Exception ex) {
            throw new ReflectionException(ex);
        }
    }

    public static <T> T newInstance(Class target, Class[] argTypes, Object... args) throws ReflectionException {
        return newInstance(target, new ParamTypeFilter(true, argTypes), args);
    }

    /**
     * Each argument's type is its runtime class from ObjectClassResolver, so a null argument
     * contributes a null entry. The filter here gets false where the explicit-type overload passes
     * true.
     */
    public static <T> T newInstance(Class target, Object... args) throws ReflectionException {
        List<Class> classes = CollectionUtils.toList(MappingIterator.map(args, new ObjectClassResolver()));
        return ConstructorInvoker.<T>newInstance(target, new ParamTypeFilter(false, classes), args);
    }

    /**
     * The loaded class goes to the varargs overload with no arguments, so it needs a constructor
     * matching an empty type list.
     */
    public static <T> T newInstanceByName(String targetName) throws ReflectionException {
        try {
            return newInstance(Class.forName(targetName));
        } catch (ClassNotFoundException ex) {
            throw new ReflectionException(ex);
        }
    }

    /**
     * Any failure is rethrown unchecked as IllegalArgumentException, with the original kept as its
     * cause.
     */
    @Override
    public T resolve(Class target) {
        try {
            return newInstance(target, paramTypes, args);
        } catch (Exception ex) { //NOSONAR
            throw new IllegalArgumentException(ex);
        }
    }
}
