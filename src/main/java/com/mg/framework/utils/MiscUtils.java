package com.mg.framework.utils;

import com.mg.framework.api.ApplicationException;
import com.mg.framework.api.orm.PersistentObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that fit nowhere else.
 */
public final class MiscUtils {

    private MiscUtils() {
    }

    /**
     * Copies a raw list into a typed one; an element of another type throws ClassCastException.
     */
    public static <T> List<T> convertUncheckedList(Class<T> type, List<?> list) {
        List<T> result = new ArrayList<T>(list.size());
        for (Object element : list) {
            result.add(type.cast(element));
        }
        return result;
    }

    /**
     * Splits an entityPropertyText attribute into property names: "code, name" gives
     * ["code", "name"].
     */
    public static String[] generateEntityPropertyText(String text) {
        return StringUtils.split(text, ",").toArray(new String[0]);
    }

    /**
     * The text an entity is shown with. A null entity gives null; without properties the entity's
     * toString. Otherwise the properties' values (read through their getters) are put into the
     * format with one %s per property, or joined by spaces when there is no format.
     */
    public static String getPersistentObjectTextRepresentation(PersistentObject entity, String[] properties, String format) {
        if (entity == null) {
            return null;
        }
        if (properties == null || properties.length == 0) {
            return entity.toString();
        }
        Object[] values = new Object[properties.length];
        for (int i = 0; i < properties.length; i++) {
            Method getter = ReflectionUtils.findGetter(entity.getClass(), Character.toUpperCase(properties[i].charAt(0)) + properties[i].substring(1));
            if (getter == null) {
                throw new ApplicationException("No property " + properties[i] + " in " + entity.getClass().getName());
            }
            try {
                values[i] = getter.invoke(entity);
            } catch (ReflectiveOperationException e) {
                throw new ApplicationException(e);
            }
        }
        if (format != null) {
            return StringUtils.format(format, values);
        }
        StringBuilder sb = new StringBuilder();
        for (Object value : values) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(value);
        }
        return sb.toString();
    }

}
