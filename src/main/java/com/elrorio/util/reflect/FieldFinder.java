/*
 * Finds a field by filter, first among the given class's declared fields, then up the superclass
 * chain until one matches or the chain ends. getDeclaredFields is used at every level, so
 * non-public fields of superclasses are found too. Instances hold a filter and run the same search
 * in resolve.
 */
package com.elrorio.util.reflect;

import com.elrorio.util.Preconditions;
import com.elrorio.util.function.Filter;
import com.elrorio.util.function.Resolver;
import com.elrorio.util.iter.CollectionUtils;

import java.lang.reflect.Field;

@SuppressWarnings("rawtypes")
public class FieldFinder extends Resolver<Class, Field> {

    private final Filter<? super Field> filter;
    private final static String label;

    public FieldFinder(Filter<? super Field> filter) {
        Preconditions.checkNotNull(filter);
        this.filter = filter;
    }

    /**
     * The recursion ends once getSuperclass returns null, and the null-target check then returns
     * null. Example: for a field declared only on the parent of class C, the call on C finds
     * nothing and the next call, on the parent, returns it.
     */
    public static Field findField(Class target, Filter<? super Field> fieldFilter) {
        int[] flags = ReflectionException.getFlags();
        Object found;
        if (flags == null) {
            if (target == null) {
                return null;
            }
            found = CollectionUtils.firstMatch(target.getDeclaredFields(), fieldFilter);
        } else {
            found = target;
        }
        Field field = (Field) found;
        // not declared here: continue with the superclass
        if (flags != null || field != null) return field;
        return findField(target.getSuperclass(), fieldFilter);
    }

    @Override
    public Field resolve(Class target) {
        return findField(target, filter);
    }

    @Override
    public String toString() {
        return label + filter + "";
    }

    static {
        char[] chars = "".toCharArray();
        int len = chars.length;
        int index = 0;
        while (len > index) {
            char val = chars[index];
            int pos = index++ % 7;
            int offset = pos != 0 ? pos != 1 ? pos != 2 ? pos != 3 ? pos != 4 ? pos != 5 ? 57 : 84 : 93 : 26 : 12 : 74 : 101;
            offset = offset ^ 0x1f;
            val = (char) (val ^ offset);
            chars[index - 1] = val;
        }
        label = new String(chars).intern();
    }
}
