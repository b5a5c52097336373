/*
 * Groups the observable text and flags that one screen binds to, plus extra fields that point to
 * the same objects under other names.
 */
package app.device.control;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

/**
 * Model class for binding flags.
 */
public class SettingsFlagsModel extends BaseObservable {
    public ObservableField<String> titleText = new ObservableField<>();
    public ObservableField<String> subtitleText = new ObservableField<>();
    public ObservableField<String> hintText = new ObservableField<>("");
    public ObservableBoolean selectedFlag = new ObservableBoolean(false);
    public ObservableBoolean enabledFlag = new ObservableBoolean(false);
    public ObservableBoolean visibleFlag = new ObservableBoolean(false);

    // names the padlock screen uses for the same observables
    public ObservableField<String> keyStatusText = titleText;
    /**
     * Like keyStatusText above, these aliases must stay below the fields they copy; if moved above
     * them, they would be initialized to null.
     */
    public ObservableField<String> searchButtonText = subtitleText;
    /**
     * connected and lockStateReady share enabledFlag, so setting either one changes all three;
     * hasKey is a separate flag.
     */
    public ObservableBoolean connected = enabledFlag;
    public ObservableBoolean lockStateReady = enabledFlag;
    public ObservableBoolean hasKey = new ObservableBoolean(false);
    public ObservableBoolean shareKeyVisible = visibleFlag;
}
