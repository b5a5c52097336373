package app.util;

public class Toast2 {

    /** Shows a toast with the text for the given duration (Toast.LENGTH_SHORT / LENGTH_LONG) on the app context. */
    public static void show(String text, int duration) {
        android.widget.Toast.makeText(app.autoopen.AutoOpenManager.getAppContext(), text, duration).show();
    }

    /** Shows a short toast with the given string resource. */
    public static void show(int resId) {
        android.content.Context context = app.autoopen.AutoOpenManager.getAppContext();
        android.widget.Toast.makeText(context, context.getText(resId), android.widget.Toast.LENGTH_SHORT).show();
    }
}
