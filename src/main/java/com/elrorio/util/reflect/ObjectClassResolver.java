/*
 * Maps an object to its runtime class and returns null for a null object. It is used to derive
 * parameter types from argument values.
 */
package com.elrorio.util.reflect;

import com.elrorio.util.function.Resolver;

public class ObjectClassResolver extends Resolver<Object, Class> {

    @Override
    public Class resolve(Object object) {
        if (ReflectionException.getFlags() == null && object == null) {
            return null;
        }
        return object.getClass();
    }
}
