package app.util;

public class Preferences {

    static android.content.SharedPreferences prefs(android.content.Context context) {
        return context.getSharedPreferences("meldatro_settings", android.content.Context.MODE_PRIVATE);
    }

    /** The stored value of the key, of the same type as the default (String, Integer, Long, Float or Boolean). */
    public static Object get(android.content.Context context, String key, Object def) {
        android.content.SharedPreferences p = prefs(context);
        if (def instanceof Boolean) {
            return p.getBoolean(key, (Boolean) def);
        } else if (def instanceof Integer) {
            return p.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            return p.getLong(key, (Long) def);
        } else if (def instanceof Float) {
            return p.getFloat(key, (Float) def);
        }
        return p.getString(key, def == null ? null : def.toString());
    }

    /** Stores the value under the key, keeping its type (String, Integer, Long, Float or Boolean). */
    public static void put(android.content.Context context, String key, Object value) {
        android.content.SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** Saves an editor's changes in the background. */
    public static class EditorHelper {
        public static void apply(android.content.SharedPreferences.Editor editor) {
            editor.apply();
        }
    }
}
