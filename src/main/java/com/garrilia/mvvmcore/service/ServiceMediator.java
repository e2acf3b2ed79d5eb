/*
 * Lets a subclass declare request handlers as methods marked @Convention. The lookup scans the
 * subclass and its superclasses, stopping before Object, for the method whose convention namespace
 * matches. invoke converts each named request value to its parameter's type and calls the method
 * reflectively. A handler must return an XResponse, and exceptions it throws come out unwrapped.
 */
package com.garrilia.mvvmcore.service;

import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Serves a model's requests: the method whose @Convention names the namespace is called with the
 * request's values, taken by position from the convention's args.
 */
public class ServiceMediator {

    public Convention convention(String namespace) {
        Method method = find(namespace);
        return method == null ? null : method.getAnnotation(Convention.class);
    }

    public XResponse invoke(String namespace, Map<String, ?> params) throws Exception {
        Method method = find(namespace);
        // Precondition: the namespace has a handler, which XController checks through convention()
        // first. A null method here ends in NullPointerException.
        String[] names = method.getAnnotation(Convention.class).args();
        Class<?>[] types = method.getParameterTypes();
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++)
            values[i] = convert(params == null || i >= names.length ? null : params.get(names[i]), types[i]);
        // Lets private handler methods be called.
        method.setAccessible(true);
        try {
            return (XResponse) method.invoke(this, values);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // The handler's own exception reaches the caller, so XController sees an IOException
            // as a network error. A thrown Error stays wrapped in InvocationTargetException.
            throw cause instanceof Exception ? (Exception) cause : e;
        }
    }

    private Method find(String namespace) {
        // Subclass methods are scanned first, so a subclass handler hides a superclass one with
        // the same namespace. Within one class, the match follows getDeclaredMethods order, which
        // Java leaves unspecified.
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods()) {
                Convention convention = m.getAnnotation(Convention.class);
                if (convention != null && convention.namespace().equals(namespace)) return m;
            }
        return null;
    }

    static Object convert(Object value, Class<?> type) {
        if (type == String.class) return value == null ? null : String.valueOf(value);
        // Numbers are narrowed, so 3.9 gives 3. Null or empty text gives 0 for a primitive and
        // null for a wrapper. Other text is trimmed and parsed, so " 12 " gives 12, while "abc" or
        // all-blank text throws NumberFormatException.
        if (type == int.class || type == Integer.class)
            return value instanceof Number ? (Object) ((Number) value).intValue()
                    : value == null || value.toString().isEmpty() ? (type == int.class ? 0 : null) : Integer.valueOf(value.toString().trim());
        if (type == double.class || type == Double.class)
            return value instanceof Number ? (Object) ((Number) value).doubleValue()
                    : value == null || value.toString().isEmpty() ? (type == double.class ? 0d : null) : Double.valueOf(value.toString().trim());
        if (type == long.class || type == Long.class)
            return value instanceof Number ? (Object) ((Number) value).longValue()
                    : value == null || value.toString().isEmpty() ? (type == long.class ? 0L : null) : Long.valueOf(value.toString().trim());
        if (type == float.class || type == Float.class)
            return value instanceof Number ? (Object) ((Number) value).floatValue()
                    : value == null || value.toString().isEmpty() ? (type == float.class ? 0f : null) : Float.valueOf(value.toString().trim());
        // Any text other than "true", ignoring case, gives false, so "1" becomes false.
        if (type == boolean.class || type == Boolean.class)
            return value instanceof Boolean ? value
                    : value == null ? (type == boolean.class ? false : null) : Boolean.valueOf(value.toString());
        // Other parameter types get the value unchanged; a type mismatch fails inside
        // Method.invoke with IllegalArgumentException.
        return value;
    }
}
