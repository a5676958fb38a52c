/*
 * Accepts a field only when its name equals the stored name, case-sensitively; a null name matches
 * no field.
 */
package com.elrorio.util.reflect;

import com.elrorio.util.function.Filter;

import java.lang.reflect.Field;

/**
 * Accepts fields of one name.
 */
public class FieldNameFilter extends Filter<Field> {
    private final String name;

    public FieldNameFilter(String name) {
        this.name = name;
    }

    @Override
    public boolean accept(Field field) {
        return field.getName().equals(name);
    }
}
