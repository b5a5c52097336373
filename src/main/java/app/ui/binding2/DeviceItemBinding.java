/*
 * Binds one swipeable device row in a list to a DevicePresenter. It picks the row icon from the
 * device type and key state, fills the name and MAC texts, indents grouped devices, colours the
 * background and shows or hides a badge. setModel, invalidateAll and onFieldChange record changes
 * as bits in mDirtyFlags. executeBindings takes and clears those bits under the lock, then redraws
 * only the views whose inputs changed. Three reused click listeners hold the current presenter:
 * tapping the row opens a control, admin or reset flow, the delete button removes the device or
 * asks to, and the content area closes the swipe menu.
 */
package app.ui.binding2;

import android.content.Intent;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.base.Joiner;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.AdminActivity;
import com.meldatro.meldatro.activityviews.GatewayControlActivity;
import com.meldatro.meldatro.activityviews.IrcCustomizeControlActivity;
import com.meldatro.meldatro.db.model.Group;
import com.meldatro.meldatro.utils.UserInfoTools;
import com.meldatro.oitsmesdk.OperateClient;

import org.greenrobot.eventbus.EventBus;

import app.util.ByteUtils;
import app.device.control.DevicePresenter;
import app.device.control.DeviceResetListener;
import app.lifecycle.ShareUtils;
import app.util.LogUtils;
import dialog.DialogManager;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class DeviceItemBinding extends SwipeMenuItemBinding  {

    /**
     * Both are null because the layout has no included layouts and no id-to-slot table, so
     * mapBindings fills the slots only from the views marked for binding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 stands for the presenter's bgColor observable, bit 2 for its actionVisibility
     * observable, bit 4 for the presenter itself and bit 8 for a full invalidation. Starting at -1
     * marks every bit dirty until the first executeBindings clears them.
     */
    public long mDirtyFlags = -1L;
    public final TextView badgeText;
    public final RelativeLayout container;
    /**
     * These listener objects are created once, on the first bind that has a presenter. After that,
     * setValue only points them at the current presenter, so rebinding does not allocate new
     * listeners.
     */
    public DeviceItemBinding.DeviceDetailListener intentClickListener;
    public DeviceItemBinding.ClearDeviceListener clearClickListener;
    public DeviceItemBinding.DeleteDeviceListener deleteListener;
    public final TextView nameText;
    public final TextView macText;

    public DeviceItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are eight slots: 0 swipe menu, 1 container, 2 icon, 3 badge, 4 name, 5 MAC, 6
        // content frame and 7 delete area, as the casts in the private constructor read them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    // Receives the views already looked up from the layout so they can be handed to the base binding
    private DeviceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are reserved for observation: 0 is bgColor, 1 is actionVisibility and
        // 2 is the presenter. They match the ids that executeBindings and setModel pass to
        // updateRegistration.
        super(bindingComponent, root, 3, (FrameLayout) bindings[6], (ImageView) bindings[2],
                (LinearLayout) bindings[7], (SwipeMenuLayout) bindings[0]);
        // Each bound view's marker tag is cleared once the view has been picked up from its slot.
        this.flContent.setTag((Object)null);
        this.ivIcon.setTag((Object)null);
        this.llDelete.setTag((Object)null);
        this.container = (RelativeLayout) bindings[1];
        this.container.setTag((Object)null);
        this.badgeText = (TextView) bindings[3];
        this.badgeText.setTag((Object)null);
        this.nameText = (TextView) bindings[4];
        this.nameText.setTag((Object)null);
        this.macText = (TextView) bindings[5];
        this.macText.setTag((Object)null);
        this.swipeMenu.setTag((Object)null);
        // Storing this binding on the root under the library's dataBinding id lets it be found
        // again from the view. invalidateAll then schedules the first full bind.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are read and reset together under the lock. A change reported while binding
        // runs therefore sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        DeviceItemBinding.DeviceDetailListener devClickListener = null;
        DevicePresenter devicePresenter = this.model;
        int marginLeft = 0;
        String deviceMac = null;
        int defDrawable = 0;
        DeviceItemBinding.ClearDeviceListener clickClearListener = null;
        String title = null;
        int actionDevice = 0;
        int deviceBg = 0;
        DeviceItemBinding.DeleteDeviceListener deleteClickListener = null;
        ObservableInt actionStatus;
        // Mask 15 means some input changed, and the sub-masks pick what to recompute. Mask 12
        // (presenter or full) covers the icon, texts, margin and listeners, 13 adds bit 1 for the
        // background, and 14 adds bit 2 for the badge. For example, setModel sets bit 4, which
        // hits all three, while a bgColor change sets only bit 1 and rebuilds just the background.
        if ((dirtyFlags & 15L) != 0L) {
            // When the presenter is null these locals keep their defaults. The later writes then
            // clear the texts, detach the click listeners, remove the icon background and zero the
            // left margin.
            if ((dirtyFlags & 12L) != 0L && devicePresenter != null) {
                // The icon depends on both the key and the device type: a type 3 device with a key
                // gets list_molock, and without one it gets list_molock_none. Types 5 and 6 have
                // their own icons only in the keyless branch, so a type 5 device with a key falls
                // to the default list_sl1. Type 10 uses list_g2 either way.
                if (devicePresenter.deviceInfo.isHasKey()) {
                    if (devicePresenter.deviceInfo.getDeviceType() == 0) {
                        defDrawable = R.drawable.list_sl2;
                    } else if (devicePresenter.deviceInfo.getDeviceType() == 2) {
                        defDrawable = R.drawable.list_sl1;
                    } else if (devicePresenter.deviceInfo.getDeviceType() == 3) {
                        defDrawable = R.drawable.list_molock;
                    } else if (devicePresenter.deviceInfo.getDeviceType() == 4) {
                        defDrawable = R.drawable.list_mokey;
                    } else if (devicePresenter.deviceInfo.getDeviceType() == 7) {
                        defDrawable = R.drawable.list_n1;
                    } else if (devicePresenter.deviceInfo.getDeviceType() == -1) {
                        defDrawable = R.drawable.list_u2;
                    } else if (devicePresenter.deviceInfo.getDeviceType() == 10) {
                        defDrawable = R.drawable.list_g2;
                    } else {
                        defDrawable = R.drawable.list_sl1;
                    }
                } else if (devicePresenter.deviceInfo.getDeviceType() == 0) {
                    defDrawable = R.drawable.list_sl2_none;
                } else if (devicePresenter.deviceInfo.getDeviceType() == 2) {
                    defDrawable = R.drawable.list_sl1_none;
                } else if (devicePresenter.deviceInfo.getDeviceType() == 3) {
                    defDrawable = R.drawable.list_molock_none;
                } else if (devicePresenter.deviceInfo.getDeviceType() == 4) {
                    defDrawable = R.drawable.list_mokey_none;
                } else if (devicePresenter.deviceInfo.getDeviceType() == 5) {
                    defDrawable = R.drawable.list_gwz;
                } else if (devicePresenter.deviceInfo.getDeviceType() == 6) {
                    defDrawable = R.drawable.list_irz;
                } else if (devicePresenter.deviceInfo.getDeviceType() == 7) {
                    defDrawable = R.drawable.list_n1_none;
                } else if (devicePresenter.deviceInfo.getDeviceType() == -1) {
                    defDrawable = R.drawable.list_u2_none;
                } else if (devicePresenter.deviceInfo.getDeviceType() == 10) {
                    defDrawable = R.drawable.list_g2;
                } else {
                    defDrawable = R.drawable.list_sl1_none;
                }

                title = devicePresenter.getDeviceDisplayName();
                if (this.intentClickListener == null) {
                    this.intentClickListener = new DeviceItemBinding.DeviceDetailListener();
                }

                // setValue returns null for a null presenter, so the view would get no listener
                // rather than one holding a null presenter.
                devClickListener = this.intentClickListener.setValue(devicePresenter);
                if (devicePresenter.deviceInfo.isInGroup()) {
                    // Grouped devices get a 24dp left indent on the icon, converted to pixels by
                    // ByteUtils.dp2px with the host activity.
                    marginLeft = ByteUtils.dp2px(devicePresenter.hostActivity, 24.0F);
                } else {
                    marginLeft = 0;
                }

                deviceMac = devicePresenter.deviceInfo.getMac();
                if (this.clearClickListener == null) {
                    this.clearClickListener = new DeviceItemBinding.ClearDeviceListener();
                }

                clickClearListener = this.clearClickListener.setValue(devicePresenter);
                if (this.deleteListener == null) {
                    this.deleteListener = new DeviceItemBinding.DeleteDeviceListener();
                }

                deleteClickListener = this.deleteListener.setValue(devicePresenter);
            }

            // updateRegistration observes the presenter's ObservableInt under local field 0 and
            // replaces any earlier one; a null argument drops the observation. Later changes to
            // the value come back through onFieldChange and set bit 1.
            if ((dirtyFlags & 13L) != 0L) {
                if (devicePresenter != null) {
                    actionStatus = devicePresenter.bgColor;
                } else {
                    actionStatus = null;
                }

                this.updateRegistration(0, actionStatus);
                if (actionStatus != null) {
                    deviceBg = actionStatus.get();
                }
            }

            // actionVisibility follows the same pattern under local field 1, and its changes set
            // bit 2.
            if ((dirtyFlags & 14L) != 0L) {
                if (devicePresenter != null) {
                    actionStatus = devicePresenter.actionVisibility;
                } else {
                    actionStatus = null;
                }

                this.updateRegistration(1, actionStatus);
                if (actionStatus != null) {
                    actionDevice = actionStatus.get();
                }
            }
        }

        if ((dirtyFlags & 12L) != 0L) {
            this.flContent.setOnClickListener(clickClearListener);
            // Only the left margin is replaced. The other three are copied from the current
            // params, so the layout's own margins are kept.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.ivIcon.getLayoutParams();
            layoutParams.setMargins(marginLeft, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            this.ivIcon.setLayoutParams(layoutParams);
            this.ivIcon.setBackgroundResource(defDrawable);
            this.llDelete.setOnClickListener(deleteClickListener);
            this.container.setOnClickListener(devClickListener);
            TextViewBindingAdapter.setText(this.nameText, title);
            TextViewBindingAdapter.setText(this.macText, deviceMac);
        }

        if ((dirtyFlags & 13L) != 0L) {
            // A new ColorDrawable is built from the bgColor value whenever bit 1, 4 or 8 is set.
            // Without a presenter or an observable the value stays 0.
            ColorDrawable drawable = new ColorDrawable(deviceBg);
            int sdkInt = Build.VERSION.SDK_INT;
            this.container.setBackground(drawable);
        }

        if ((dirtyFlags & 14L) != 0L) {
            // The observable holds a View visibility constant that is passed straight through; its
            // default of 0 is View.VISIBLE.
            this.badgeText.setVisibility(actionDevice);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only bit 8 is enough, because every sub-mask in executeBindings includes it,
            // so the next pass redraws everything.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set means executeBindings has work left to do.
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id tells which registration fired: 0 is bgColor, 1 is actionVisibility
        // and 2 is the presenter. Each handler marks its bit only for field id 0; any other field
        // id returns false and causes no rebind.
        switch(localFieldId) {
            case 0:
                return this.onChangeDeviceInfo(fieldId);
            case 1:
                return this.onChangeDeviceState(fieldId);
            case 2:
                return this.onChangeDevice(fieldId);
            default:
                return false;
        }
    }

    /**
     * Returning true lets the caller schedule a rebind, and bit 1 limits that rebind to the
     * background.
     */
    public final boolean onChangeDeviceInfo(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 2 limits the next pass to the badge visibility.
     */
    public final boolean onChangeDeviceState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 4 matches every mask, so a change to the presenter redraws the whole row.
     */
    public final boolean onChangeDevice(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setModel(DevicePresenter DevicePresenter) {
        // Registering the presenter as local field 2, in place of any earlier one, lets its own
        // change notifications set bit 4 through onChangeDevice.
        this.updateRegistration(2, DevicePresenter);
        this.model = DevicePresenter;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        // Property id 3 is the id setVariable accepts, so listeners on this binding learn that the
        // model changed. requestRebind then schedules executeBindings.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Opens the screen for the row's device when the row is tapped. The view only gets this
     * listener after setValue received a non-null presenter.
     */
    public static class DeviceDetailListener implements View.OnClickListener {
        public DevicePresenter device;

        @Override
        public void onClick(View view) {
            DevicePresenter presenter = device;
            Intent intent;
            // The checks run in order: gateway type 5 and IR type 6 come first regardless of key,
            // then keyless devices, then keyed ones. For example, a keyless type 4 device at user
            // level 1 that is not a Bluetooth device opens AdminActivity with needAutoConnect
            // false.
            if (presenter.deviceInfo.getDeviceType() == 5) {
                intent = new Intent(presenter.hostActivity, GatewayControlActivity.class);
                intent.putExtra("extras_gateway_id", presenter.deviceInfo.getMac()); // the cloud names the remote that joined it
            } else if (presenter.deviceInfo.getDeviceType() == 6) {
                intent = new Intent(presenter.hostActivity, IrcCustomizeControlActivity.class);
                intent.putExtra("extras_irc_id", presenter.deviceInfo.getMac());
                intent.putExtra("extras_irc_name", presenter.deviceInfo.getName());
            } else if (!presenter.deviceInfo.isHasKey()) {
                // A keyless device that is not at level 1, or that is a Bluetooth device, is
                // handed to handleNoKey, and no screen is started.
                if (presenter.deviceInfo.getUserLevel() != 1 || presenter.deviceInfo.isBluetoothDevice()) {
                    presenter.handleNoKey();
                    return;
                }
                intent = ByteUtils.createDeviceIntent(presenter.hostActivity, AdminActivity.class, presenter.deviceInfo);
                intent.putExtra("needAutoConnect", false);
            } else {
                // If Bluetooth is off it is requested with code 1001, but the flow does not wait
                // for the answer and carries on below.
                if (!OperateClient.getInstance(presenter.hostActivity).isBluetoothOpened()) {
                    OperateClient.getInstance(presenter.hostActivity).openBluetooth(presenter.hostActivity, 1001);
                }
                // A device that is not initialised but whose key ShareUtils still reports gets a
                // reset prompt. DeviceResetListener receives the presenter and MAC, and no screen
                // starts.
                if (!presenter.deviceInfo.isInit() && ShareUtils.isKeyExists(presenter.deviceInfo)) {
                    String mac = presenter.deviceInfo.getMac();
                    new DialogManager(presenter.hostActivity)
                            .showSimpleAlert(presenter.hostActivity.getString(R.string.tips),
                                    presenter.hostActivity.getString(R.string.dev_reset_tips),
                                    new DeviceResetListener(presenter, mac));
                    return;
                }
                intent = ByteUtils.createControlIntent(presenter.hostActivity, presenter.deviceInfo);
            }
            presenter.hostActivity.startActivity(intent);
        }

        /**
         * Returns this so the result can go straight to setOnClickListener, or null when value is
         * null so the view ends up with no listener.
         */
        public DeviceItemBinding.DeviceDetailListener setValue(DevicePresenter value) {
            this.device = value;
            return value == null ? null : this;
        }
    }


    /**
     * Handles the delete button in the swipe menu. It first closes the menu, then either takes the
     * device out of its group locally or opens a dialog whose action code tells the presenter what
     * kind of delete to run.
     */
    public static class DeleteDeviceListener implements View.OnClickListener {
        public DevicePresenter device;

        @Override
        public void onClick(View view) {
            DevicePresenter presenter = device;
            presenter.binding.swipeMenu.smoothClose();
            if (presenter.deviceInfo.isInGroup()) {
                // Take the device out of its group and store the remaining member list
                Group group = ByteUtils.findFirst(Group.class, "_id", presenter.deviceInfo.getGroupId());
                // If no group matches the stored group id, the click does nothing further: there
                // is no dialog and no change.
                if (group != null) {
                    // devIds is a comma-separated list of MACs, and every entry equal to this
                    // device's MAC is dropped. For example, A,B,C with MAC B becomes A,C, while B
                    // alone becomes an empty string and the group is collapsed.
                    String[] devIds = group.getDevIds().split(",");
                    List list = new ArrayList<>();
                    for (int i = 0; i < devIds.length; i++) {
                        if (!devIds[i].equals(presenter.deviceInfo.getMac())) {
                            list.add(devIds[i]);
                        }
                    }
                    // The group is edited inside a Realm write transaction, and event 0 is posted
                    // on the default EventBus after the commit.
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    if (list.size() == 0) {
                        group.setExpanded(false);
                    }
                    group.setDevIds(Joiner.on(",").join(list));
                    realm.insert(group);
                    realm.commitTransaction();
                    LogUtils.postEvent(0, EventBus.getDefault());
                }
            } else if (presenter.deviceInfo.getDeviceType() != 5 && presenter.deviceInfo.getDeviceType() != 6) {
                // Bound or keyless devices need a login first. After that, the user's own devices
                // or keyless ones get action 5 if they are keyless at user level 1, otherwise
                // action 1. Everything else falls through to action 0, such as a bound device with
                // a key that is not the user's, or an unbound device with a key.
                if (presenter.deviceInfo.isBind() || !presenter.deviceInfo.isHasKey()) {
                    if (!UserInfoTools.isLogin(presenter.hostActivity)) {
                        presenter.goLogin();
                        return;
                    }
                    if (presenter.deviceInfo.isMyDevice() || !presenter.deviceInfo.isHasKey()) {
                        if (presenter.deviceInfo.getUserLevel() == 1 && !presenter.deviceInfo.isHasKey()) {
                            presenter.showActionDialog(R.string.delete_admin_device, 5);
                            return;
                        }
                        presenter.showActionDialog(R.string.delete_device_bind, 1);
                        return;
                    }
                }
                presenter.showActionDialog(R.string.delete_device_no_bind, 0);
            } else {
                presenter.showActionDialog(R.string.delete_net_device, 6);
            }
        }

        public DeleteDeviceListener setValue(DevicePresenter value) {
            this.device = value;
            return value == null ? null : this;
        }
    }

    /**
     * Tapping the row content closes its swipe menu with quickClose, where the delete path uses
     * smoothClose.
     */
    public static class ClearDeviceListener implements View.OnClickListener {
        public DevicePresenter device;

        @Override
        public void onClick(View view) {
            device.binding.swipeMenu.quickClose();
        }

        public ClearDeviceListener setValue(DevicePresenter value) {
            this.device = value;
            return value == null ? null : this;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3, the presenter, belongs to this layout. Returning false tells the
        // caller the variable was not set.
        if (3 == variableId) {
            setModel((DevicePresenter) variable);
        } else {
            return false;
        }
        return true;
    }
}
