package com.elrorio.util.reflect;

import com.elrorio.util.CollectionHelper;
import com.elrorio.util.Preconditions;
import com.elrorio.util.function.Filter;
import com.elrorio.util.function.Resolver;
import com.elrorio.util.iter.CollectionUtils;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Set;

@SuppressWarnings("rawtypes")
public class MethodFinder extends Resolver<Class, Method> {

    private final Filter<? super Method> filter;
    private static final String[] labels;

    public MethodFinder(Filter<? super Method> filter) {
        Preconditions.checkNotNull(filter);
        this.filter = filter;
    }

    public static Method findMethod(Class target, Filter<? super Method> methodFilter) {
        int[] flags = ReflectionException.getFlags();
        Object found;
        if (flags == null) {
            if (target == null) {
                return null;
            }
            found = CollectionUtils.firstMatch(target.getDeclaredMethods(), methodFilter);
        } else {
            found = target;
        }
        Method method = (Method) found;
        // not declared here: continue with the superclass
        if (flags != null || method != null) return method;
        return findMethod(target.getSuperclass(), methodFilter);
    }

    private static Collection<Method> allMethods(Class target) {
        Set<Method> methods = CollectionHelper.setOf(target.getMethods());
        methods.addAll(CollectionHelper.setOf(target.getDeclaredMethods()));
        return methods;
    }
    public static Method[] findMethods(Class target, Filter<Method> methodFilter) {
        Collection<Method> methods = CollectionUtils.filter(allMethods(target), new NameFilter(labels[1]).and(methodFilter));
        return methods.toArray(new Method[methods.size()]);
    }

    public static Method[] findNamedMethods(Class target, Filter<Method> nameFilter) {
        Collection<Method> methods = CollectionUtils.filter(allMethods(target), new NameFilter(labels[2]).or(new NameFilter(labels[0])).and(nameFilter));
        return methods.toArray(new Method[methods.size()]);
    }

    @Override
    public Method resolve(Class target) {
        return findMethod(target, filter);
    }

    @Override
    public String toString() {
        return labels[3] + filter + "";
    }

    static {
        String[] out = new String[4];
        String in = "";
        char partLength = '\u0004';
        int position = -1;
        int index = 0;
        int end = 10;
        outer:
        while (true) {
            int key = 72;
            int partStart = position + 1;
            String part = in.substring(partStart, partStart + partLength);
            int mode = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int len = chars.length;
                for (int i = 0; len > i; i++) {
                    char val = chars[i];
                    int pos = i % 7;
                    int offset = pos != 0 ? pos != 1 ? pos != 2 ? pos != 3 ? pos != 4 ? pos != 5 ? 19 : 121 : 105 : 10 : 111 : 44 : 98;
                    chars[i] = (char) (val ^ (offset ^ key));
                }
                String decoded = new String(chars).intern();
                int next;
                if (mode != 0) {
                    out[index++] = decoded;
                    position = partStart + partLength;
                    if (position < end) {
                        partLength = in.charAt(position);
                        break;
                    }
                    partLength = '\u0005';
                    end = 27;
                    in = "";
                    next = -1;
                } else {
                    out[index++] = decoded;
                    next = partStart + partLength;
                    if (next >= end) {
                        labels = out;
                        break outer;
                    }
                    partLength = in.charAt(next);
                }
                key = 20;
                partStart = next + 1;
                part = in.substring(partStart, partStart + partLength);
                mode = 0;
            }
        }
    }
}
