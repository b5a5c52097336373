/*
 * Drives two views as a pair: both start GONE, and after setShown exactly one is VISIBLE,
 * shownView for true and hiddenView for false. The context argument is not used.
 */
package app.device.control;

import android.content.Context;
import android.databinding.ObservableInt;
import android.view.View;

public class VisibilityToggle {
    public ObservableInt hiddenView = new ObservableInt(View.GONE);
    public ObservableInt shownView = new ObservableInt(View.GONE);

    public VisibilityToggle(Context context) {
    }

    public void setShown(boolean shown){
        if (shown){
            shownView.set(View.VISIBLE);
            hiddenView.set(View.GONE);
        }else {
            shownView.set(View.GONE);
            hiddenView.set(View.VISIBLE);
        }
    }
}
