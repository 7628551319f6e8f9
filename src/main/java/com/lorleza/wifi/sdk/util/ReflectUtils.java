/*
 * Reads and writes fields by name through reflection, private ones included, on a given instance
 * or, with a null obj, on a static field. Only fields declared directly on clazz are found, not
 * inherited ones.
 */
package com.lorleza.wifi.sdk.util;

import java.lang.reflect.Field;

public class ReflectUtils {

    @SuppressWarnings("unused")
    private static final String TAG = ReflectUtils.class.getName();

    /**
     * Any failure, such as an unknown name, an object of the wrong type or refused access, is
     * printed and yields null, which callers cannot tell from a field that holds null.
     */
    public static Object getField(Class<?> clazz, String name, Object obj) {
        Object value = null;
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            value = field.get(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Failures are printed and swallowed, so callers get no signal that the value was not set.
     */
    public static void setField(Class<?> clazz, String name, Object obj, Object value) {
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            field.set(obj, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
