/*
 * Creates instances through the constructor whose declared parameter types equal the given ones.
 * The constructor is made accessible, so non-public constructors work, then called with the
 * arguments. The single-argument and by-name forms pass an empty type list and so need a
 * no-parameter constructor.
 */
package com.elrorio.util.reflect;

import com.elrorio.util.function.Resolver;

import java.lang.reflect.Constructor;

@SuppressWarnings("rawtypes")
public class ParamlessConstructorInvoker <T> extends Resolver<Class, T> {

    private final Class[] paramTypes;
    private final Object[] args;

    public ParamlessConstructorInvoker() {
        this(new Class[0], new Object[0]);
    }

    public ParamlessConstructorInvoker(Class[] paramTypes, Object[] args) {
        this.paramTypes = paramTypes;
        this.args = args;
    }

    public static <T> T newInstance(Class target) throws ReflectionException {
        return newInstance(target, new Class[0]);
    }

    @SuppressWarnings("unchecked")
    public static <T> T newInstance(Class target, Class[] argTypes, Object... args) throws ReflectionException {
        try {
            // Types must match exactly; for example Integer.class does not find an int parameter.
            // The resulting NoSuchMethodException ends up wrapped in ReflectionException.
            Constructor ctor = target.getDeclaredConstructor(argTypes);
            ctor.setAccessible(true);
            return (T) ctor.newInstance(args);
        } catch (Exception ex) {
            throw new ReflectionException(ex);
        }
    }

    public static <T> T newInstanceByName(String targetName) throws ReflectionException {
        try {
            return newInstance(Class.forName(targetName));
        } catch (ClassNotFoundException ex) {
            throw new ReflectionException(ex);
        }
    }

    @Override
    public T resolve(Class target) {
        try {
            // Uses the types and arguments fixed at construction, and rethrows failures as
            // IllegalArgumentException.
            return newInstance(target, paramTypes, args);
        } catch (Exception ex) { //NOSONAR
            throw new IllegalArgumentException(ex);
        }
    }
}
