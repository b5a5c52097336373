package app.device.control;

import android.app.Activity;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

/**
 * 列表为空时显示的提示：图标、说明文字和可见性
 */
public class PinInputState {
    public Activity activity;
    /** visibility of the empty view (View.VISIBLE / GONE) */
    public ObservableInt lengthFilter = new ObservableInt(View.GONE);
    /** the description text */
    public ObservableField<String> hint = new ObservableField<>("");
    /** the icon (drawable resource) */
    public int maxLength;

    public PinInputState(Activity activity, String description, int iconRes) {
        this.activity = activity;
        this.hint.set(description);
        this.maxLength = iconRes;
    }
}
