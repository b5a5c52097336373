/*
 * Binds a DeviceItemModel to a list row. It sets an icon chosen by device type, name and MAC text,
 * the visibility of a status view and a badge view, and a click handler on the row. setImage
 * stores the model, registers it for change tracking, sets dirty bit 1 and asks for a rebind.
 * onFieldChange sets the same bit when the model reports field 0. executeBindings takes and clears
 * the flags under the lock, then applies every value when bit 1 or bit 2 is set. A row click goes
 * through DeviceClickListener, which shows an alert or starts another activity.
 */
package app.ui.binding2;

import android.content.Intent;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.MokeyScanActivity;
import com.meldatro.oitsmesdk.OperateClient;

import app.device.control.DeviceItemModel;
import app.device.control.DialogActionListener;
import app.device.control.KeyDeleteListener;
import app.lifecycle.ShareUtils;
import app.util.ByteUtils;
import dialog.DialogManager;

public class DeviceItemBinding2 extends ImageBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public DeviceClickListener clickListener;
    public long mDirtyFlags;
    public final RelativeLayout rootLayout;
    public final TextView tvMac;
    public final TextView tvStatus;

    public final TextView tvBadge;
    public final TextView tvName;

    static {
        INCLUDES = null;

        VIEW_IDS = null;
    }

    public DeviceItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Maps 6 views of the root into an array whose slots 0 to 5 the private constructor casts;
        // INCLUDES and VIEW_IDS are both null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private DeviceItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single local field id, 0, that onFieldChange handles; slot 1 is the
        // ImageView given to the base class and later read as imageView.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
        );
        // All bits start set; invalidateAll below then replaces this with 0x2.
        this.mDirtyFlags = -1L;
        this.imageView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag((Object) null);
        this.tvMac = (TextView) bindings[3];
        this.tvMac.setTag((Object) null);
        this.tvStatus = (TextView) (bindings[4]);
        this.tvStatus.setTag(null);
        this.tvBadge = (TextView) (bindings[5]);
        this.tvBadge.setTag(null);

        // Links the root view to this binding.
        setRootTag(root);

        // Sets bit 2 and schedules a first pass, so the views are bound even before setImage is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops a pending bit 1, but bit 2 alone still passes the 0x3 mask,
            // so a full rebind happens.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDevice(fieldId);
        }
        return false;
    }

    public final boolean onChangeDevice(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Only fieldId 0 marks the model bit and returns true to request a rebind;
                    // other ids return false and change nothing.
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and cleared in one locked step, so a change that arrives during
            // binding sets new bits for another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String deviceDeviceInfoGetMacValue1 = null;
        java.lang.String deviceNameValue1 = null;
        int deviceTypeValueDrawableList_sl1 = 0;

        int MVisibilityDeviceHideBadgeViewIsConfiguredVISIBLEGONE = 0;
        DeviceClickListener deviceGoToSetWifiVar = null;
        int tvStatusVisibility = 0;
        DeviceItemModel device = this.image;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model every local keeps its default: background resource 0, a null
            // listener, null texts, and visibility 0 (View.VISIBLE) for both the status and the
            // badge views.
            if (device != null) {
                // device type -> list icon
                if (device.deviceInfo.getDeviceType() == 0) {
                    // Type 0 gets list_sl2, while type 2 and any unlisted type share list_sl1.
                    deviceTypeValueDrawableList_sl1 = R.drawable.list_sl2;
                } else if (device.deviceInfo.getDeviceType() == 2) {
                    deviceTypeValueDrawableList_sl1 = R.drawable.list_sl1;
                } else if (device.deviceInfo.getDeviceType() == 3) {
                    deviceTypeValueDrawableList_sl1 = R.drawable.list_molock;
                } else if (device.deviceInfo.getDeviceType() == 4) {
                    deviceTypeValueDrawableList_sl1 = R.drawable.list_mokey;
                } else if (device.deviceInfo.getDeviceType() == 7) {
                    deviceTypeValueDrawableList_sl1 = R.drawable.list_n1;
                } else if (device.deviceInfo.getDeviceType() == 10) {
                    deviceTypeValueDrawableList_sl1 = R.drawable.list_g2;
                } else {
                    deviceTypeValueDrawableList_sl1 = R.drawable.list_sl1;
                }
                deviceNameValue1 = device.deviceInfo.getName();
                deviceDeviceInfoGetMacValue1 = device.deviceInfo.getMac();

                // One listener is created lazily and reused on later passes, pointed each time at
                // the current model.
                if (clickListener == null) {
                    clickListener =
                            new DeviceClickListener();
                }
                // For a non-null model setDevice returns the listener itself.
                deviceGoToSetWifiVar =
                        clickListener.setDevice(device);

                // For example, init true and installed false shows the badge, while init true and
                // installed true hides it.
                if (device.deviceInfo.isInit() && !device.deviceInfo.isInstalled()) {
                    MVisibilityDeviceHideBadgeViewIsConfiguredVISIBLEGONE = View.VISIBLE;
                } else {
                    MVisibilityDeviceHideBadgeViewIsConfiguredVISIBLEGONE = View.GONE;
                }
                // Uninitialized devices leave the value at 0, so the status stays visible.
                if (device.deviceInfo.isInit()) {
                    tvStatusVisibility = View.GONE;
                }
            }
        }
        // Uses the same mask as the computation above, so views are updated with the defaults when
        // the model is null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageView.setBackgroundResource(deviceTypeValueDrawableList_sl1);
            this.rootLayout.setOnClickListener(deviceGoToSetWifiVar);

            TextViewBindingAdapter.setText(this.tvName, deviceNameValue1);
            TextViewBindingAdapter.setText(this.tvMac, deviceDeviceInfoGetMacValue1);
            this.tvStatus.setVisibility(tvStatusVisibility);
            this.tvBadge.setVisibility(MVisibilityDeviceHideBadgeViewIsConfiguredVISIBLEGONE);
        }
    }

    @Override
    public void setImage(DeviceItemModel Image) {
        // Registering under local id 0 routes this model's change events to case 0 of
        // onFieldChange.
        updateRegistration(0, Image);
        this.image = Image;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // 3 is the same variable id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * The model is read at click time, so the most recent setDevice decides what a click does.
     */
    public static class DeviceClickListener implements android.view.View.OnClickListener {
        public DeviceItemModel device;

        @Override
        public void onClick(View arg0) {
            if (device.hostActivity instanceof MokeyScanActivity) {
                // At 5 or more keys an alert is shown instead of navigating; DialogActionListener
                // receives both the model and the dialog manager.
                if (device.deviceInfo.getDevice().getKeyCount() >= 5) {
                    DialogManager manager = new DialogManager(device.hostActivity);
                    manager.showSimpleAlert(
                            device.hostActivity.getString(R.string.tips),
                            device.hostActivity.getString(R.string.mokey_full),
                            new DialogActionListener(device, manager));
                } else {
                    // The intent is built from the scan activity's target device, carries this
                    // device's info as an extra, and returns its result under request code 1002.
                    Intent intent = ByteUtils.createIntent(device.hostActivity,
                            ((MokeyScanActivity) device.hostActivity).getTargetDevice());
                    intent.putExtra("EXTRA_MOKEY_DEVICE", device.deviceInfo);
                    device.hostActivity.startActivityForResult(intent, 1002);
                }
            } else {
                // The Bluetooth request uses code 1001, and the click goes on without waiting for
                // its outcome.
                if (!OperateClient.getInstance(device.hostActivity).isBluetoothOpened()) {
                    OperateClient.getInstance(device.hostActivity).openBluetooth(device.hostActivity, 1001);
                }

                // 设备未初始化并且存在添加key的记录
                if (!device.deviceInfo.isInit() && ShareUtils.isKeyExists(device.deviceInfo)) {
                    // The MAC is captured now and given to KeyDeleteListener together with the
                    // model.
                    String mac = device.deviceInfo.getMac();
                    // 询问用户是否确定重置
                    DialogManager manager = new DialogManager(device.hostActivity);
                    manager.showSimpleAlert(
                            device.hostActivity.getString(R.string.tips),
                            device.hostActivity.getString(R.string.dev_reset_tips),
                            new KeyDeleteListener(device, mac));
                    // Returning here skips finish(), so the host activity stays open behind the
                    // alert.
                    return;
                } else {
                    Intent intent = ByteUtils.createIntent(device.hostActivity, device.deviceInfo);
                    device.hostActivity.startActivity(intent);
                }
                // Reached only after the device screen has been started in the else branch.
                device.hostActivity.finish();
            }
        }

        public DeviceClickListener setDevice(DeviceItemModel value) {
            this.device = value;
            // Returning null for a null model clears the row's click listener in executeBindings.
            return value == null ? null : this;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false to report the variable as unhandled; a non-DeviceItemModel
        // passed with id 3 fails the cast.
        if (3 == variableId) {
            setImage((DeviceItemModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
