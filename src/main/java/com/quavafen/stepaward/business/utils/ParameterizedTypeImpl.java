package com.quavafen.stepaward.business.utils;

import android.os.Build;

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
        Type[] types = {clazz};
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return types;
    }

    @Override
    public Type getOwnerType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return null;
    }

    @Override
    public Type getRawType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return List.class;
    }
}
