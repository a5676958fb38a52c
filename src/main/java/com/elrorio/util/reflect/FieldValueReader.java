/*
 * Reads a field's value by reflection: FieldFinder locates the field by filter or by name, the
 * field is made accessible, and it is read from the given object. A Class passed as the object is
 * searched as itself, so a static field can be read by passing its class. Otherwise the object's
 * runtime class and its superclasses are searched. The static methods report failures as
 * ReflectionException; resolve reports them as IllegalArgumentException.
 */
package com.elrorio.util.reflect;

import com.elrorio.util.Preconditions;
import com.elrorio.util.function.Filter;
import com.elrorio.util.function.Resolver;

import java.lang.reflect.Field;

@SuppressWarnings("rawtypes")
public class FieldValueReader<T> extends Resolver<Object, T> {

    private final Filter<? super Field> filter;
    private final static String label;

    public FieldValueReader(Filter<? super Field> filter) {
        Preconditions.checkNotNull(filter);
        this.filter = filter;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getFieldValue(Object object, Filter<? super Field> filter) throws ReflectionException {
        try {
            // A null object throws NullPointerException at getClass, and the catch below wraps it.
            // When a Class is passed, field.get ignores it for static fields, but an instance
            // field makes get fail.
            Class objClass = ReflectionException.getFlags() == null && object instanceof Class ? (Class) object : object.getClass();
            Field field = FieldFinder.findField(objClass, filter);
            field.setAccessible(true);
            return (T) field.get(object);
        } catch (Exception ex) {
            throw new ReflectionException(ex);
        }
    }

    /**
     * The first match walking up from the class wins, so a subclass field hides a same-named
     * superclass field.
     */
    public static <T> T getFieldValue(Object object, String name) throws ReflectionException {
        return getFieldValue(object, new FieldNameFilter(name));
    }

    @Override
    @SuppressWarnings("unchecked")
    public T resolve(Object object) {
        try {
            return getFieldValue(object, filter);
        } catch (Exception ex) { //NOSONAR
            throw new IllegalArgumentException(ex);
        }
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
            int offset = pos != 0 ? pos != 1 ? pos != 2 ? pos != 3 ? pos != 4 ? pos != 5 ? 85 : 81 : 104 : 35 : 102 : 94 : 37;
            offset = offset ^ 0x3d;
            val = (char) (val ^ offset);
            chars[index - 1] = val;
        }
        label = new String(chars).intern();
    }
}
