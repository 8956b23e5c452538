package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.step_obraren.StringCrypto;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import unnamed.ServiceLocator;

/**
 * 路由意图
 *
 */
public class IntentRouter {

    /**
     * 类名缓存
     */
    private static HashMap<String, String> classNameCache = new HashMap<String, String>();

    /**
     * 构建智能意图
     *
     * @param context
     * @param routerPath
     * @return
     */
    public static Intent buildIntent(Context context, String routerPath) {
        String className = resolveClassName(routerPath);
        Intent intent = null;
        if (!TextUtils.isEmpty(className)) {
            intent = new Intent();
            intent.setClassName(context.getPackageName(), className);
        }
        return intent;
    }

    /**
     * 根据路由路径解析出类名
     *
     * @param routerPath
     * @return
     */
    public static String resolveClassName(String routerPath) {
        if (classNameCache.containsKey(routerPath)) {
            return classNameCache.get(routerPath);
        }

        String resolverClassFullName = ServiceLocator.getInstance().getRouteService().getRouterClassName();
        try {
            Class<?> cls = Class.forName(resolverClassFullName);
            Method resolveMethod = cls.getMethod(StringCrypto.decrypt(""), String.class);
            Object obj = cls.newInstance();
            String className = (String) resolveMethod.invoke(obj, routerPath);
            if (!TextUtils.isEmpty(className)) {
                classNameCache.put(routerPath, className);
                return className;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return "";
    }
}
