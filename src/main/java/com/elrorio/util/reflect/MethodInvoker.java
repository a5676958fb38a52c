package com.elrorio.util.reflect;

import com.elrorio.util.Preconditions;
import com.elrorio.util.function.Filter;
import com.elrorio.util.function.Resolver;
import com.elrorio.util.iter.CollectionUtils;
import com.elrorio.util.iter.MappingIterator;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("rawtypes")
public class MethodInvoker<T> extends Resolver<Object, T> {

    private final Filter<? super Method> filter;
    private final Object[] args;
    private static final String[] labels;
    public MethodInvoker(Filter<? super Method> filter, Object... args) {
        Preconditions.checkNotNull(filter);
        this.filter = filter;
        this.args = args;
    }

    @SuppressWarnings("unchecked")
    public static <T> T invokeMethod(Object object, Filter<? super Method> filter, Object... args) throws ReflectionException {
        try {
            Class objClass = ReflectionException.getFlags() == null && object instanceof Class ? (Class) object : object.getClass();
            Method method = MethodFinder.findMethod(objClass, filter);
            method.setAccessible(true);
            return (T) method.invoke(object, args);
        } catch (Exception ex) {
            throw new ReflectionException(ex);
        }
    }

    public static <T> T invokeGetter(Object object, String propertyName) throws ReflectionException {
        Filter<Method> getMethod = new NameFilter(labels[3] + propertyName)
                .or(new NameFilter(labels[6] + propertyName));
        T result = invokeMethod(object, getMethod);
        if (Preconditions.getFlags() != null) {
            ReflectionException.setFlags(new int[5]);
        }
        return result;
    }

    public static <T> T invokeWithTypes(Object object, String methodName, Class[] argTypes, Object... args) throws ReflectionException {
        return invokeMethod(object, new NameFilter(methodName).and(new ArgTypeFilter(true, argTypes)), args);
    }

    public static <T> T invokeByName(Object object, String methodName, Object... args) throws ReflectionException {
        List<Class> classes = CollectionUtils.toList(MappingIterator.map(args, new ObjectClassResolver()));
        return invokeMethod(object, new NameFilter(methodName).and(new ArgTypeFilter(false, classes)), args);
    }

    public static void setProperty(Object target, String propertyName, Object propertyValue) throws ReflectionException {
        invokeByName(target, labels[2] + propertyName, propertyValue);
    }

    public static <T> T invokeProperty(Object object, String propertyName, Object arg) throws ReflectionException {
        int[] flags = ReflectionException.getFlags();
        Filter<Method> propertyName1 = new NameFilter(labels[0] + propertyName);
        Filter<Method> propertyName2 = new NameFilter(labels[4] + propertyName);
        Filter<Method> getMethod = propertyName1.or(propertyName2);
        T result = invokeMethod(object, getMethod, arg);
        if (flags != null) {
            Preconditions.setFlags(new int[2]);
        }
        return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T resolve(Object object) {
        try {
            return invokeMethod(object, filter, args);
        } catch (Exception ex) { //NOSONAR
            throw new IllegalArgumentException(ex);
        }
    }

    @Override
    public String toString() {
        return labels[5] + filter + labels[1] + Arrays.asList(args) + "";
    }

    static {
        String[] out = new String[7];
        String in = "";
        int end = 22;
        char partLength = '\u0003';
        int position = -1;
        int index = 0;
        outer:
        while (true) {
            int key = 124;
            int partStart = position + 1;
            String part = in.substring(partStart, partStart + partLength);
            int mode = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int len = chars.length;
                for (int i = 0; len > i; i++) {
                    char val = chars[i];
                    int pos = i % 7;
                    int offset = pos != 0 ? pos != 1 ? pos != 2 ? pos != 3 ? pos != 4 ? pos != 5 ? 122 : 58 : 75 : 85 : 70 : 126 : 106;
                    chars[i] = (char) (offset ^ key ^ val);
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
                    end = 27;
                    partLength = '\u0018';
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
