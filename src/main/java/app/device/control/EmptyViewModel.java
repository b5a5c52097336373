package app.device.control;

import android.app.Activity;

/**
 * 空列表提示（同 PinInputState）
 */
public class EmptyViewModel extends PinInputState {

    public EmptyViewModel(Activity activity, String description, int iconRes) {
        super(activity, description, iconRes);
    }
}
