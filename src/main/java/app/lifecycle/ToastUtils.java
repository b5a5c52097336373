/*
 * Shows long-duration toasts, either from a string resource resolved through AutoOpenManager's
 * application context, or from literal text with a caller-supplied context.
 */
package app.lifecycle;

import android.content.Context;
import android.widget.Toast;

import app.autoopen.AutoOpenManager;

public class ToastUtils {

    public static void showToast(int text) {
        Toast toast = Toast.makeText(AutoOpenManager.getAppContext(), AutoOpenManager.getAppContext().getResources().getText(text), Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.show();
    }
}
