package app.support;

import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.crypto.StringLookup;
import app.reflect.ReflectionUtils;

/**
 * Reflection helpers. From Android P on, declared fields and methods are looked up through
 * methods of {@link Class} that are themselves obtained by reflection.
 */
public class ReflectionCompat {
    private static final Method hiddenGetDeclaredFieldMethod;
    private static final Method hiddenGetDeclaredMethodMethod;

    static {
        Method tmpGetDeclaredFieldMethod = null;
        Method tmpGetDeclaredMethodMethod = null;

        // From Android P the declared-member lookups go through Class methods obtained
        // reflectively. A failed lookup leaves the field null; getDeclaredFieldCompat then finds no
        // field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String getDeclaredFieldMethodName = StringLookup.lookupSecureString("7338");
            try {
                tmpGetDeclaredFieldMethod = ReflectionUtils.getDeclaredMethodMapped(Class.class, getDeclaredFieldMethodName, String.class);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

            String getDeclaredMethodMethodName = StringLookup.lookupSecureString("7339");
            try {
                tmpGetDeclaredMethodMethod = ReflectionUtils.getDeclaredMethodMapped(Class.class, getDeclaredMethodMethodName, String.class, Class[].class);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }

        hiddenGetDeclaredFieldMethod = tmpGetDeclaredFieldMethod;
        hiddenGetDeclaredMethodMethod = tmpGetDeclaredMethodMethod;
    }

    /**
     * Get the class at the given location, or return null if the class cannot be found
     * @param className the name of the class to find
     * @return The class instance, or null if it does not exist
     */
    public static Class<?> forNameOrNull(String className) {
        try {
            return getClass(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Get the class from the given String
     * @param className the name of the class to find
     * @return The class instance
     * @throws ClassNotFoundException if the class does not exist
     */
    public static Class<?> getClass(String className) throws ClassNotFoundException {
        return ReflectionUtils.classForName(className);
    }

    /**
     * Get the field with the given name and declaring class
     * @param clazz The class which declares the field
     * @param fieldName The name of the field
     * @return The field object
     * @throws NoSuchFieldException if no field matches the given criteria
     * @throws ClassNotFoundException if the class wasn't found
     */
    public static Field getField(Class<?> clazz, String fieldName) throws NoSuchFieldException, ClassNotFoundException {
        // A null class is reported as ClassNotFoundException so callers of the OrNull forms get
        // null.
        if (clazz == null) {
            throw new ClassNotFoundException();
        }

        Field field = clazz.getDeclaredField(fieldName);
        // Accessibility is enabled before returning, so private fields can be read.
        field.setAccessible(true);
        return field;
    }

    /**
     * Get the method with the given name, parameter types and declaring class
     * @param clazz The class which declares the method
     * @param name The name of the method
     * @param parameterTypes The type of parameters the method uses
     * @return The method object
     * @throws NoSuchMethodException if no method matches the given criteria
     * @throws ClassNotFoundException if the class does not exist
     */
    public static Method getMethod(Class<?> clazz, String name, Class<?>... parameterTypes) throws NoSuchMethodException, ClassNotFoundException {
        if (clazz == null) {
            throw new ClassNotFoundException();
        }
        Method method = ReflectionUtils.getDeclaredMethodMapped(clazz, name, parameterTypes);
        method.setAccessible(true);
        return method;
    }

    /**
     * Get the field with the given name and declaring class, or null if it could not be found
     * @param clazz The class which declares the field
     * @param fieldName The name of the field
     * @return The field object
     */
    public static Field getFieldOrNull(Class<?> clazz, String fieldName) {
        try {
            return getField(clazz, fieldName);
        } catch (NoSuchFieldException | ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Get the declared field of the given name and declaring class
     * @param clazz The class which declares the field
     * @param name the name of the field
     * @return The field object
     * @throws NoSuchFieldException if no field matches the criteria
     * @throws ClassNotFoundException if the class does not exist
     */
    public static Field getDeclaredFieldCompat(Class<?> clazz, String name) throws NoSuchFieldException, ClassNotFoundException {
        // These strings wrap the name in the NoSuchFieldException message.
        String suffix = StringLookup.lookupSecureString("7340");
        String prefix = StringLookup.lookupSecureString("7341");
        if (clazz == null) {
            throw new ClassNotFoundException();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return getField(clazz, name);
        }

        try {
            // Invoked with clazz as the receiver, so this runs the lookup on that class; without the
            // lookup method (its own lookup failed) no field is found.
            Object field = hiddenGetDeclaredFieldMethod == null ? null : hiddenGetDeclaredFieldMethod.invoke(clazz, name);

            if (field == null) {
                throw new NoSuchFieldException(new StringBuilder(prefix)
                        .append(name)
                        .append(suffix)
                        .toString());
            }

            Field matchedField = (Field) field;
            matchedField.setAccessible(true);
            return matchedField;
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new NoSuchFieldException(new StringBuilder(prefix)
                    .append(name)
                    .append(suffix)
                    .toString());
        }

    }

    /**
     * Get the declared field of the given name and declaring class, or null if it could not be found
     * @param clazz The class which declares the field
     * @param name the name of the field
     * @return The field object
     */
    public static Field getDeclaredFieldOrNull(Class<?> clazz, String name) {
        // Catches every Throwable and turns it into a null result.
        try {
            return getDeclaredFieldCompat(clazz, name);
        } catch (Throwable t) {
            /* Ignore */
        }

        return null;
    }

    /**
     * Get the declared method with the given name, parameter types and declaring class
     * @param clazz The class which declares the method
     * @param name The name of the method
     * @param parameterTypes The type of parameters the method uses
     * @return The method object
     * @throws NoSuchMethodException if no method matches the given criteria
     * @throws ClassNotFoundException if the class does not exist
     */
    public static Method getDeclaredMethodCompat(Class<?> clazz, String name, Class<?>... parameterTypes) throws NoSuchMethodException, ClassNotFoundException {
        String suffix = StringLookup.lookupSecureString("7342");
        String prefix = StringLookup.lookupSecureString("7343");
        if (clazz == null) {
            throw new ClassNotFoundException();
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return getMethod(clazz, name, parameterTypes);
        }

        try {
            // The varargs array is passed as a single Class[] argument, matching the looked-up
            // signature.
            Object method = hiddenGetDeclaredMethodMethod.invoke(clazz, name, parameterTypes);

            if (method == null) {
                throw new NoSuchMethodException(new StringBuilder(prefix)
                        .append(name)
                        .append(suffix)
                        .toString());
            }

            Method ret = (Method) method;
            ret.setAccessible(true);
            return ret;
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new NoSuchMethodException(new StringBuilder(prefix)
                    .append(name)
                    .append(suffix)
                    .toString());
        }
    }

    /**
     * Get the declared method with the given name, parameter types and declaring class, or null if it could not be found
     * @param clazz The class which declares the method
     * @param name The name of the method
     * @param parameterTypes The type of parameters the method uses
     * @return The method object
     */
    public static Method getDeclaredMethodOrNull(Class<?> clazz, String name, Class<?>... parameterTypes) {
        // Any failure, including a runtime error, yields null.
        try {
            return getDeclaredMethodCompat(clazz, name, parameterTypes);
        } catch (Throwable t) {
            /* Ignore */
        }
        return null;
    }


}
