/*
 * Describes the generic type List<clazz> at runtime, so reflection-based deserializers can read a
 * list whose element class is only known at run time.
 */
package com.quavafen.stepaward.business.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class ParameterizedTypeImpl implements ParameterizedType{

    Class clazz;

    public ParameterizedTypeImpl(Class clz){
        this.clazz = clz;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{clazz};
    }

    @Override
    public Type getOwnerType() {
        // List is a top-level type, so it has no owner type.
        return null;
    }

    @Override
    public Type getRawType() {
        return List.class;
    }
}
