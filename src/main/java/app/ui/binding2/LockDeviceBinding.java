/*
 * Binds a lock device card to a DeviceControlPresenter. Six observable values of the presenter
 * fill in text and visibility, and five click listeners route taps back to presenter methods. Each
 * observable is registered in its own slot 0 to 5 and the presenter in slot 6; a change in slot n
 * sets bit 1<<n of mDirtyFlags, and invalidateAll sets bit 128. executeBindings re-reads a value
 * only when its own bit, the presenter bit or the full-refresh bit is set, then writes only the
 * views those values feed. The listener objects are created once and re-pointed at the current
 * presenter on each rebind.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldatro.net.R;
import com.meldatro.meldatro.ui_views.BatteryView;
import com.zhpan.lockview.view.LockView;

import app.device.control.DeviceControlPresenter;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.adapters.TextViewBindingAdapter;

public class LockDeviceBinding extends BatteryBinding2  {
    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    public static final ViewDataBinding.IncludedLayouts binding_include = null;
    public static final SparseIntArray viewIds = new SparseIntArray();
    public ActionClickListener actionListener;
    public long mDirtyFlags = -1;
    public MoreClickListener moreListener;
    public RootClickListener rootListener;
    public SettingClickListener settingListener;
    public LockClickListener lockListener;
    public final ImageView avatarView;
    public final RelativeLayout rootLayout;
    public final TextView nameText;
    public final TextView statusText;
    public final TextView batteryText;
    public final TextView tipsText;
    public final TextView lockTitleText;

     static {
        viewIds.put(R.id.iv_avatar, 11);
        viewIds.put(R.id.tv_username, 12);
        viewIds.put(R.id.edit_device_name, 13);
        viewIds.put(R.id.battery_layout_id, 14);
        viewIds.put(R.id.battery_view, 15);
        viewIds.put(R.id.molock_status_tips, 16);
        viewIds.put(R.id.lock_view, 17);
    }

    public LockDeviceBinding(DataBindingComponent dataBindingComponent, View view) {
        // 18 is the total slot count, covering indices 0 to 17.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 18, binding_include, viewIds));
    }

    private LockDeviceBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // 7 observable slots: 0 to 5 for presenter fields and 6 for the presenter.
        super(dataBindingComponent, view, 7, (LinearLayout) objArr[14], (BatteryView) objArr[15], (LinearLayout) objArr[7], (ImageView) objArr[13], (ImageView) objArr[11], (LockView) objArr[17], (TextView) objArr[16], (TextView) objArr[9], (LinearLayout) objArr[2], (TextView) objArr[5], (TextView) objArr[12]);
        this.statusRow.setTag(null);
        this.rootLayout = (RelativeLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.avatarView = (ImageView) objArr[1];
        this.avatarView.setTag(null);
        this.nameText = (TextView) objArr[10];
        this.nameText.setTag(null);
        this.statusText = (TextView) objArr[3];
        this.statusText.setTag(null);
        this.batteryText = (TextView) objArr[4];
        this.batteryText.setTag(null);
        this.tipsText = (TextView) objArr[6];
        this.tipsText.setTag(null);
        this.lockTitleText = (TextView) objArr[8];
        this.lockTitleText.setTag(null);
        this.subtitleView.setTag(null);
        this.timeRow.setTag(null);
        this.timeView.setTag(null);
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // A full refresh, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j2;
        String str;
        int batterLevel;
        String str2;
        RootClickListener rootClickListener;
        SettingClickListener settingClickListener;
        LockClickListener lockClickListener;
        String str4;
        int visibility;
        int visibility2;
        String str5;
        MoreClickListener moreClickListener;
        ActionClickListener actionClickListener;
        // Copying and clearing under the lock means changes made during the pass set new bits for
        // the next one.
        synchronized (this) {
            j2 = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DeviceControlPresenter presenter = this.batteryStatus;
        // bits 0-5 track the presenter's observable fields, bit 6 the presenter itself
        if ((255 & j2) != 0) {
            // 193 is 128 | 64 | 1, so batteryText is re-read on a full refresh, on a new
            // presenter, or on its own change. Each later mask adds its own bit to 192: 194, 196,
            // 200, 208 and 224 for bits 2, 4, 8, 16 and 32.
            if ((193 & j2) != 0) {
                ObservableField batteryTextField = presenter != null ? presenter.batteryText : null;
                // Registering in slot 0, even with null, replaces any observable from an earlier
                // presenter. A later change to this field calls onFieldChange(0, …) and sets bit
                // 1, so the next pass has j2 = 1 and runs only this read and the batteryText
                // write.
                updateRegistration(0, batteryTextField);
                if (batteryTextField != null) {
                    str5 = (String) batteryTextField.get();
                } else {
                    str5 = null;
                }
            } else {
                str5 = null;
            }
            // Listeners depend only on the presenter, so they are refreshed only on bit 64 or 128.
            // With a null presenter all five stay null and the views lose their click handlers.
            if ((192 & j2) != 0 && presenter != null) {
                MoreClickListener moreListener2 = this.moreListener;
                // Each listener is allocated once per binding and then re-pointed, so a rebind
                // creates no new object.
                if (moreListener2 == null) {
                    moreListener2 = new MoreClickListener();
                    this.moreListener = moreListener2;
                }
                moreClickListener = moreListener2.bindHandler(presenter);
                ActionClickListener actionListener2 = this.actionListener;
                if (actionListener2 == null) {
                    actionListener2 = new ActionClickListener();
                    this.actionListener = actionListener2;
                }
                actionClickListener = actionListener2.bindHandler(presenter);
                RootClickListener rootListener2 = this.rootListener;
                if (rootListener2 == null) {
                    rootListener2 = new RootClickListener();
                    this.rootListener = rootListener2;
                }
                rootClickListener = rootListener2.bindHandler(presenter);
                SettingClickListener settingListener2 = this.settingListener;
                if (settingListener2 == null) {
                    settingListener2 = new SettingClickListener();
                    this.settingListener = settingListener2;
                }
                settingClickListener = settingListener2.bindHandler(presenter);
                LockClickListener lockListener2 = this.lockListener;
                if (lockListener2 == null) {
                    lockListener2 = new LockClickListener();
                    this.lockListener = lockListener2;
                }
                lockClickListener = lockListener2.bindHandler(presenter);
            } else {
                rootClickListener = null;
                settingClickListener = null;
                actionClickListener = null;
                moreClickListener = null;
                lockClickListener = null;
            }
            if ((194 & j2) != 0) {
                ObservableField remainTextField = presenter != null ? presenter.remainText : null;
                updateRegistration(1, remainTextField);
                if (remainTextField != null) {
                    str4 = (String) remainTextField.get();
                } else {
                    str4 = null;
                }
            } else {
                str4 = null;
            }
            if ((196 & j2) != 0) {
                ObservableInt batteryLevel = presenter != null ? presenter.getDeviceStatusVisibility() : null;
                updateRegistration(2, batteryLevel);
                // The int is used directly as subtitleView's visibility, so a missing observable
                // gives 0, which is View.VISIBLE.
                batterLevel = batteryLevel != null ? batteryLevel.get() : 0;
            } else {
                batterLevel = 0;
            }
            if ((j2 & 200) != 0) {
                ObservableBoolean observableBoolean = presenter != null ? presenter.phoneKeyOnly : null;
                updateRegistration(3, observableBoolean);
                boolean z = false;
                if (observableBoolean != null) {
                    z = observableBoolean.get();
                }
                if ((200 & j2) != 0) {
                    j2 |= z ? 512 : 256;
                    j2 |= z ? 2048 : 1024;
                }
                // When phoneKeyOnly is true, statusRow is shown (0, View.VISIBLE) and tipsText
                // hidden (8, View.GONE); when it is false or missing, the reverse.
                visibility = z ? 0 : 8;
                visibility2 = z ? 8 : 0;
            } else {
                visibility = 0;
                visibility2 = 0;
            }
            if ((208 & j2) != 0) {
                ObservableField deviceNameField = presenter != null ? presenter.deviceNameText : null;
                updateRegistration(4, deviceNameField);
                if (deviceNameField != null) {
                    str = (String) deviceNameField.get();
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
            if ((j2 & 224) != 0) {
                ObservableField updateTimeField = presenter != null ? presenter.updateTimeText : null;
                updateRegistration(5, updateTimeField);
                if (updateTimeField != null) {
                    str2 = (String) updateTimeField.get();
                } else {
                    str2 = null;
                }
            } else {
                str2 = null;
            }
        } else {
            // No watched bit is dirty; the defaults only satisfy definite assignment, because
            // every write below is guarded by a mask that is also zero here.
            visibility = 0;
            visibility2 = 0;
            rootClickListener = null;
            actionClickListener = null;
            moreClickListener = null;
            str5 = null;
            str = null;
            str4 = null;
            batterLevel = 0;
            settingClickListener = null;
            lockClickListener = null;
            str2 = null;
        }
        if ((j2 & 200) != 0) {
            this.statusRow.setVisibility(visibility);
            this.tipsText.setVisibility(visibility2);
        }
        // All five click targets are updated together because every listener value comes from the
        // same presenter check.
        if ((j2 & 192) != 0) {
            this.avatarView.setOnClickListener(rootClickListener);
            this.nameText.setOnClickListener(settingClickListener);
            this.lockTitleText.setOnClickListener(actionClickListener);
            this.subtitleView.setOnClickListener(lockClickListener);
            this.timeRow.setOnClickListener(moreClickListener);
        }
        if ((208 & j2) != 0) {
            // statusText shows deviceNameText (slot 4, bit 16).
            TextViewBindingAdapter.setText(this.statusText, str);
        }
        // batteryText shows the presenter's batteryText (slot 0, bit 1).
        if ((j2 & 193) != 0) {
            TextViewBindingAdapter.setText(this.batteryText, str5);
        }
        if ((j2 & 194) != 0) {
            // tipsText shows remainText (slot 1, bit 2); its visibility is driven separately by
            // phoneKeyOnly.
            TextViewBindingAdapter.setText(this.tipsText, str4);
        }
        if ((j2 & 196) != 0) {
            this.subtitleView.setVisibility(batterLevel);
        }
        if ((j2 & 224) != 0) {
            // timeView shows updateTimeText (slot 5, bit 32).
            TextViewBindingAdapter.setText(this.timeView, str2);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the only variable id this binding accepts; any other id returns false.
        if (variableId == 3) {
            setBatteryStatus((DeviceControlPresenter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBatteryStatus(DeviceControlPresenter deviceControlPresenter) {
        // Observing the presenter in slot 6 lets its own whole-object notifications set bit 64
        // through onChangeLockInfoField.
        updateRegistration(6, deviceControlPresenter);
        this.batteryStatus = deviceControlPresenter;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        // Uses the same variable id 3 that setVariable accepts.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i2, Object obj, int i3) {
        // Each case passes control to the handler that sets bit 1<<index: slot 0 sets 1, 1 sets 2,
        // 2 sets 4, 3 sets 8, 4 sets 16, 5 sets 32 and 6 sets 64. Go by the bit each handler sets.
        switch (i2) {
            case 0: {
                ObservableField observableField = (ObservableField) obj;
                return onChangeNameField(i3);
            }
            case 1: {
                ObservableField observableField = (ObservableField) obj;
                return onChangeAvatarField(i3);
            }
            case 2: {
                ObservableInt observableInt = (ObservableInt) obj;
                return onChangeTipsField(i3);
            }
            case 3: {
                ObservableBoolean observableBoolean = (ObservableBoolean) obj;
                return onChangeBatteryField(i3);
            }
            case 4: {
                ObservableField observableField = (ObservableField) obj;
                return onChangeStatusField(i3);
            }
            case 5: {
                ObservableField observableField = (ObservableField) obj;
                return onChangeTitleField(i3);
            }
            case 6: {
                DeviceControlPresenter deviceControlPresenter = (DeviceControlPresenter) obj;
                return onChangeLockInfoField(i3);
            }
            default:
                return false;
        }
    }

    public final boolean onChangeLockInfoField(int i2) {
        // Only field id 0 sets the presenter bit; any other id returns false and schedules
        // nothing. The six handlers below follow the same rule.
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    public final boolean onChangeNameField(int i2) {
        // Handles slot 0 (batteryText) and sets bit 1.
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeStatusField(int i2) {
        // Handles slot 4 (deviceNameText) and sets bit 16.
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    public final boolean onChangeBatteryField(int i2) {
        // Handles slot 3 (phoneKeyOnly) and sets bit 8.
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onChangeTipsField(int i2) {
        // Handles slot 2 (the visibility int) and sets bit 4.
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeAvatarField(int i2) {
        // Handles slot 1 (remainText) and sets bit 2.
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeTitleField(int i2) {
        // Handles slot 5 (updateTimeText) and sets bit 32.
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings, so pending work means nonzero flags only.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 alone passes every mask in executeBindings, so all views are rewritten.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    /**
     * Sends taps on lockTitleText to openKeyShareLog on the bound presenter.
     */
    public static class ActionClickListener implements View.OnClickListener {
        public DeviceControlPresenter value;

        public ActionClickListener bindHandler(DeviceControlPresenter deviceControlPresenter) {
            this.value = deviceControlPresenter;
            // Returns null for a null presenter so the view's listener is cleared; value is
            // overwritten either way.
            return deviceControlPresenter == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Runs only after bindHandler returned this, which happens only with a non-null
            // presenter.
            this.value.openKeyShareLog();
        }
    }

    /**
     * Sends taps on subtitleView to openDeviceSettings.
     */
    public static class LockClickListener implements View.OnClickListener {
        public DeviceControlPresenter value;

        public LockClickListener bindHandler(DeviceControlPresenter deviceControlPresenter) {
            this.value = deviceControlPresenter;
            return deviceControlPresenter == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.openDeviceSettings();
        }
    }

    /**
     * Sends taps on timeRow to onIdle.
     */
    public static class MoreClickListener implements View.OnClickListener {
        public DeviceControlPresenter value;

        public MoreClickListener bindHandler(DeviceControlPresenter deviceControlPresenter) {
            this.value = deviceControlPresenter;
            return deviceControlPresenter == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onIdle();
        }
    }

    /**
     * Sends taps on avatarView to the presenter's onClick, passing the tapped view.
     */
    public static class RootClickListener implements View.OnClickListener {
        public DeviceControlPresenter value;

        public RootClickListener bindHandler(DeviceControlPresenter deviceControlPresenter) {
            this.value = deviceControlPresenter;
            return deviceControlPresenter == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }

    /**
     * Sends taps on nameText to onSettingClick, passing the tapped view.
     */
    public static class SettingClickListener implements View.OnClickListener {
        public DeviceControlPresenter value;

        public SettingClickListener bindHandler(DeviceControlPresenter deviceControlPresenter) {
            this.value = deviceControlPresenter;
            return deviceControlPresenter == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onSettingClick(view);
        }
    }
}
