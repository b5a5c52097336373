/*
 * Reports whether a permission rationale should be shown by calling
 * shouldShowRequestPermissionRationale through reflection on the wrapped Activity's package
 * manager.
 */
package app.permission;

import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;

public abstract class PermissionBase {

    public final boolean shouldShowRationale(String permission) {
        // Below API 23 there are no runtime permission prompts, so the answer is false.
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        // This must be an ActivityPermissionHelper, and the cast sits outside the try.
        PackageManager packageManager = ((ActivityPermissionHelper) this).activity.getPackageManager();
        try {
            // The method is looked up on the runtime PackageManager class by reflection
            Method method = packageManager.getClass().getMethod("shouldShowRequestPermissionRationale", new Class[]{String.class});
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            return ((Boolean) method.invoke(packageManager, new Object[]{permission})).booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

}
