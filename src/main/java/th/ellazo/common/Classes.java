/*
 * Reflection helpers that find a field by name on a class or any of its superclasses and read that
 * field's value from an object. getFieldOf and getFieldValue check their arguments with
 * Preconditions and wrap reflection failures in RuntimeException. The safe variants return null on
 * null arguments or on any exception instead of throwing.
 */
package th.ellazo.common;

import java.lang.reflect.Field;

import com.google.common.base.Preconditions;

public class Classes {

    /**
     * 根据属性名称获取类中的属性
     */
    public static Field safeGetFieldOf(Class<?> clazz, String fieldName) {
        Field element = null;
        if (clazz == null || fieldName == null) {
            return null;
        }
        try {
            // When no class in the chain declares the field, the recursion in getFieldOf reaches
            // the superclass of Object, which is null, and its checkNotNull throws; catching here
            // turns that miss into null.
            element = getFieldOf(clazz, fieldName);
        } catch (Exception e) {
            // 不抛出异常
        }
        return element;
    }

    /**
     * 获取类及其父类中的属性
     */
    public static Field getFieldOf(Class<?> clazz, String fieldName) {
        Preconditions.checkNotNull(clazz, "clazz参数应非空");
        Preconditions.checkNotNull(fieldName, "name参数应非空");
        Field element = null;
        if (clazz == null) {
            return null;
        }
        try {
            // getDeclaredField sees fields of any visibility, but only on this exact class, hence
            // the walk up through getSuperclass on a miss.
            element = clazz.getDeclaredField(fieldName);
        } catch (SecurityException e) {
            throw new RuntimeException(e);
        } catch (NoSuchFieldException e) {
            // 这个类里面没有，去找父类
            element = getFieldOf(clazz.getSuperclass(), fieldName);
        }
        return element;
    }

    /**
     * 获取字段的值
     */
    public static Object getFieldValue(Object object, Field field) {
        Preconditions.checkNotNull(object, "object参数应非空");
        Preconditions.checkNotNull(field, "field参数应非空");
        try {
            // setAccessible lets private and protected fields be read; it sets the flag on this
            // Field object, so later users of the same Field see it as accessible too.
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalArgumentException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static Object safeGetFieldValue(Object object,
                                                  Field field) {
        Object value = null;

        if (object == null || field == null) {
            return null;
        }
        try {
            // Failures such as an object that is not an instance of the field's declaring class
            // are swallowed, so a null result can mean either a failure or a field whose value
            // really is null.
            value = getFieldValue(object, field);
        } catch (Exception e) {
            // 不抛出异常
        }

        return value;
    }
}
