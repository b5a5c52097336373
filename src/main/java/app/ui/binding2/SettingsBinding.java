/*
 * Abstract data-binding type for a lock settings screen, publishing ten RelativeLayout rows, ten
 * SwitchCompat toggles and a version TextView as final fields. Subclasses implement
 * setSettingsViewModel to attach a LockSettingsController, kept in mSettingsViewModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.device.control.LockSettingsController;

public abstract class SettingsBinding extends ViewDataBinding {
    public final RelativeLayout abnormalLayout;
    public final RelativeLayout buttonOptLayout;
    public final RelativeLayout deadBoltLatchLayout;
    public final RelativeLayout demolitionLayout;
    public final RelativeLayout doorNotCloseLayout;
    public final RelativeLayout electLayout;
    public final RelativeLayout keyLayout;
    public final RelativeLayout passwordLayout;
    public final RelativeLayout realKeyLayout;
    public final RelativeLayout sysStatusNotifyLayout;
    /**
     * The switches are declared in the same order they are passed, from pushSwitch through
     * cameraSwitch, so a switch's position in this list tells which argument feeds it.
     */
    public final SwitchCompat pushSwitch;
    public final SwitchCompat soundSwitch;
    public final SwitchCompat vibrateSwitch;
    public final SwitchCompat lightSwitch;
    public final SwitchCompat autoSwitch;
    public final SwitchCompat wifiSwitch;
    public final SwitchCompat darkSwitch;
    public final SwitchCompat locationSwitch;
    public final SwitchCompat contactSwitch;
    public final SwitchCompat cameraSwitch;
    public final TextView versionText;
    public LockSettingsController mSettingsViewModel;

    /**
     * Arguments are positional: the rows come first, then the refresh layout, then the ten
     * switches, then the version text. Because many parameters share a type, swapping two of the
     * same type compiles but wires the wrong view.
     */
    public SettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                           RelativeLayout abnormalLayout, RelativeLayout buttonOptLayout, RelativeLayout clearLayout,
                           RelativeLayout deadBoltLatchLayout, RelativeLayout demolitionLayout,
                           RelativeLayout doorNotCloseLayout, RelativeLayout electLayout,
                           RelativeLayout keyLayout, RelativeLayout passwordLayout,
                           RelativeLayout realKeyLayout,
                           RelativeLayout sysStatusNotifyLayout,
                           SmartRefreshLayout refreshLayout,
                           SwitchCompat pushSwitch, SwitchCompat soundSwitch,
                           SwitchCompat vibrateSwitch, SwitchCompat lightSwitch,
                           SwitchCompat autoSwitch, SwitchCompat wifiSwitch,
                           SwitchCompat darkSwitch, SwitchCompat locationSwitch,
                           SwitchCompat contactSwitch, SwitchCompat cameraSwitch,
                           TextView versionText) {
        // Only the ViewDataBinding base is set up here. Each assignment below copies the matching
        // parameter directly, with no view lookup.
        super(bindingComponent, root, localFieldCount);
        this.abnormalLayout = abnormalLayout;
        this.buttonOptLayout = buttonOptLayout;
        this.deadBoltLatchLayout = deadBoltLatchLayout;
        this.demolitionLayout = demolitionLayout;
        this.doorNotCloseLayout = doorNotCloseLayout;
        this.electLayout = electLayout;
        this.keyLayout = keyLayout;
        this.passwordLayout = passwordLayout;
        this.realKeyLayout = realKeyLayout;
        this.sysStatusNotifyLayout = sysStatusNotifyLayout;
        this.pushSwitch = pushSwitch;
        this.soundSwitch = soundSwitch;
        this.vibrateSwitch = vibrateSwitch;
        this.lightSwitch = lightSwitch;
        this.autoSwitch = autoSwitch;
        this.wifiSwitch = wifiSwitch;
        this.darkSwitch = darkSwitch;
        this.locationSwitch = locationSwitch;
        this.contactSwitch = contactSwitch;
        this.cameraSwitch = cameraSwitch;
        this.versionText = versionText;
    }

    public abstract void setSettingsViewModel(LockSettingsController vm);

}
