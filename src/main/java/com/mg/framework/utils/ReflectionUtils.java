package com.mg.framework.utils;

import java.lang.reflect.Method;

/**
 * Static helpers for finding bean property accessors.
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /**
     * The public one-argument method "set" + property, e.g. setEditable for "Editable", or null.
     */
    public static Method findSetter(Class<?> clazz, String property) {
        String name = "set".concat(property);
        for (Method method : clazz.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == 1) {
                return method;
            }
        }
        return null;
    }

    /**
     * The public no-argument method "get" + property, else "is" + property, or null.
     */
    public static Method findGetter(Class<?> clazz, String property) {
        for (String prefix : new String[] {"get", "is"}) {
            try {
                return clazz.getMethod(prefix.concat(property));
            } catch (NoSuchMethodException e) {
                // try the next prefix
            }
        }
        return null;
    }

}
