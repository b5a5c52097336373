package app.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class RequestSigner {

    /**
     * The request's public fields (with its signature "signed") as request parameters; the signing key
     * (secretKey) stays on the phone. A field declared again in a subclass takes the subclass's value.
     */
    public static Map<String, Object> sign(Object request) {
        Map<String, Object> params = new HashMap<>();
        for (Class<?> c = request.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || !Modifier.isPublic(mod) || field.isSynthetic()
                        || "secretKey".equals(field.getName()) || params.containsKey(field.getName())) {
                    continue;
                }
                try {
                    Object value = field.get(request);
                    if (value != null) {
                        params.put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return params;
    }

    /** Same as {@link #sign(Object)}. */
    public static Map<String, Object> toMap(Object request) {
        return sign(request);
    }

    /** The form body (field map) of the request: same as {@link #sign(Object)}. */
    public static Map<String, Object> createBody(Object request) {
        return sign(request);
    }
}
