// Stand-in for com.google.firebase.database.DataSnapshot (firebase-database, not served): the JSON value read at
// one path. getValue() gives it as Map / List / String / Long / Double / Boolean; getValue(Class) fills an object
// through its no-argument constructor, one field per JSON key (the key named by @PropertyName, else the field's
// own name).
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DataSnapshot {
    private final String key;
    private final Object value;

    private DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    static DataSnapshot parse(String key, String json) {
        try {
            Object value = json.trim().isEmpty() ? null : new JSONTokener(json).nextValue();
            return new DataSnapshot(key, value == JSONObject.NULL ? null : value);
        } catch (JSONException e) {
            throw new DatabaseException("Invalid JSON at " + key + ": " + e.getMessage());
        }
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return plain(value);
    }

    public <T> T getValue(Class<T> valueType) {
        return convert(value, valueType);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }

    private static Object plain(Object json) {
        if (json == null || json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String name = keys.next();
                map.put(name, plain(object.opt(name)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(plain(array.opt(i)));
            }
            return list;
        }
        if (json instanceof Integer || json instanceof Long) {
            return ((Number) json).longValue();
        }
        if (json instanceof Number) {
            return ((Number) json).doubleValue();
        }
        return json;
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(Object json, Class<T> type) {
        Object value = plain(json);
        if (value == null) {
            return null;
        }
        if (type == String.class) {
            if (!(value instanceof String)) {
                throw new DatabaseException("Failed to convert " + value + " to String");
            }
            return (T) value;
        }
        if (type == Boolean.class || type == boolean.class) {
            if (!(value instanceof Boolean)) {
                throw new DatabaseException("Failed to convert " + value + " to boolean");
            }
            return (T) value;
        }
        if (type == Long.class || type == long.class || type == Integer.class || type == int.class
                || type == Double.class || type == double.class || type == Float.class || type == float.class) {
            if (!(value instanceof Number)) {
                throw new DatabaseException("Failed to convert " + value + " to " + type.getSimpleName());
            }
            Number number = (Number) value;
            if (type == Long.class || type == long.class) return (T) Long.valueOf(number.longValue());
            if (type == Integer.class || type == int.class) return (T) Integer.valueOf(number.intValue());
            if (type == Double.class || type == double.class) return (T) Double.valueOf(number.doubleValue());
            return (T) Float.valueOf(number.floatValue());
        }
        if (type == Object.class || type.isInstance(value)) {
            return (T) value;
        }
        if (!(json instanceof JSONObject)) {
            throw new DatabaseException("Failed to convert " + value + " to " + type.getName());
        }
        return toObject((JSONObject) json, type);
    }

    private static <T> T toObject(JSONObject object, Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T instance = constructor.newInstance();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                // Only fields are filled, private ones included, straight through reflection;
                // getters, setters and a @PropertyName on a method play no part in this stub,
                // whereas Firebase's own mapper also reads and writes properties through them.
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
                        continue;
                    }
                    PropertyName propertyName = field.getAnnotation(PropertyName.class);
                    String name = propertyName != null ? propertyName.value() : field.getName();
                    // A JSON key that matches no field is skipped silently here, where Firebase
                    // logs a warning that the class has no setter or field for it.
                    Object fieldValue = object.has(name) ? convert(object.opt(name), box(field.getType())) : null;
                    if (fieldValue != null) {
                        field.setAccessible(true);
                        field.set(instance, fieldValue);
                    }
                }
            }
            return instance;
        } catch (NoSuchMethodException e) {
            throw new DatabaseException(type.getName() + " has no constructor without arguments");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Failed to create " + type.getName() + ": " + e);
        }
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == boolean.class) return Boolean.class;
        return type;
    }
}
