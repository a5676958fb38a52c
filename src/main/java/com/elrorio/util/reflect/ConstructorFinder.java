/*
 * Resolves a class to one of its declared constructors, chosen by a filter. The static find method
 * does the search, and an instance holds a filter and applies it in resolve. Only constructors
 * declared on the given class are searched, not those inherited from superclasses.
 */
package com.elrorio.util.reflect;

import com.elrorio.util.Preconditions;
import com.elrorio.util.function.Filter;
import com.elrorio.util.function.Resolver;
import com.elrorio.util.iter.CollectionUtils;

import java.lang.reflect.Constructor;

@SuppressWarnings("rawtypes")
public class ConstructorFinder extends Resolver<Class, Constructor> {

    /**
     * Constructor predicate applied by resolve; the constructor rejects a null filter before
     * storing it.
     */
    private final Filter<? super Constructor> filter;
    private static final String label;

    public ConstructorFinder(Filter<? super Constructor> filter) {
        Preconditions.checkNotNull(filter);
        this.filter = filter;
    }

    /**
     * Takes the first constructor from getDeclaredConstructors that the filter accepts, so the
     * order reflection reports decides ties. A null target yields null rather than an exception.
     */
    public static Constructor find(Class target, Filter<? super Constructor> constructorFilter) {
        Object found = target;
        if (ReflectionException.getFlags() == null) {
            if (target == null) {
                return null;
            }
            found = CollectionUtils.firstMatch(target.getDeclaredConstructors(), constructorFilter);
        }
        return (Constructor) found;
    }

    @Override
    public Constructor resolve(Class target) {
        return find(target, filter);
    }

    @Override
    public String toString() {
         return label+ filter + "";
    }
    static{
        char[] chars = "".toCharArray();
        int len = chars.length;
        int index = 0;
        while (len > index) {
            char val = chars[index];
            int pos = index++ % 7;
            int offset = pos != 0 ? pos != 1 ? pos != 2 ? pos != 3 ? pos != 4 ? pos != 5 ? 39 : 45 : 72 : 30 : 122 : 75 : 64;
            offset = offset ^ 0x62;
            val = (char) (val ^ offset);
            chars[index - 1] = val;
        }
        label = new String(chars).intern();
    }
}
