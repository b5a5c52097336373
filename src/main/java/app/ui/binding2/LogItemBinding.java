/*
 * Binds one row of a log list to a DeviceSettingsModel whose settings field holds a LogRecord.
 * setItem registers the item as observable slot 0 and sets dirty bit 0x1, and invalidateAll sets
 * bit 0x2; either bit makes executeBindings rebuild the row. That pass derives a user label, an
 * icon and a description by testing the record's concrete type (LockResultRecord, KeyRecord,
 * EventRecord) and the ordinals of its key type, operation or event type. It then formats date and
 * time and applies everything to the views. A lazily created ClickHandler forwards clicks on the
 * action area to the item's prepare method.
 */
package app.ui.binding2;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import net.valroza.packet.DeviceType;
import net.valroza.packet.EventRecord;
import net.valroza.packet.KeyOperation;
import net.valroza.packet.KeyOperationRecord;
import net.valroza.packet.KeyRecord;
import net.valroza.packet.RecordKeyType;
import net.valroza.packet.LockAction;
import net.valroza.packet.LockRecord;
import net.valroza.packet.LockResultRecord;
import net.valroza.packet.LogRecord;
import net.valroza.packet.NoticeRecord;
import net.valroza.packet.PhoneKeyAction;
import app.device.control.DeviceSettingsModel;
import app.util.ByteUtils;

import com.meldatro.net.R;

/**
 * The image view in slot 7 and the layout in slot 10 go to the base constructor; the rest of the
 * row views are kept as fields here.
 */
public class LogItemBinding extends ImageSelectBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 10 is the only view looked up by id; mapBindings fills slots 0 to 9 from the layout
        // itself, 11 slots in all.
        sViewsWithIds.put(R.id.time_img_head, 10);
    }
    // views
    public final RelativeLayout actionArea;
    public final View bottomDivider;
    public final FrameLayout contentFrame;
    public final TextView dateText;
    public final TextView descriptionText;
    public final LinearLayout rootLayout;
    public final TextView timeText;
    public final View topDivider;
    public final TextView userText;
    // listeners
    public ClickHandler mClickHandler;
    // runtime
    public long mDirtyFlags = -1L;
    public LogItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LogItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field, slot 0, which setItem fills through
        // updateRegistration.
        super(bindingComponent, root, 1,
                (ImageView) bindings[7],
                (LinearLayout) bindings[10]
        );
        this.actionArea = (android.widget.RelativeLayout) bindings[3];
        this.actionArea.setTag(null);
        this.bottomDivider = (android.view.View) bindings[6];
        this.bottomDivider.setTag(null);
        this.contentFrame = (android.widget.FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
        this.dateText = (android.widget.TextView) bindings[4];
        this.dateText.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[9];
        this.descriptionText.setTag(null);
        this.ivImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText = (android.widget.TextView) bindings[2];
        this.timeText.setTag(null);
        this.topDivider = (android.view.View) bindings[5];
        this.topDivider.setTag(null);
        this.userText = (android.widget.TextView) bindings[8];
        this.userText.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Sets bit 0x2 so the first executeBindings runs with whatever item is present, or clears
        // the views to defaults if it is null.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 3 is the item; any other id is rejected with false so the caller knows this
        // layout does not declare it.
        if (variableId == 3) {
            setItem((DeviceSettingsModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(DeviceSettingsModel Item) {
        // Registering before the assignment moves the slot-0 listener from the previous item to
        // this one, so property changes of the new item reach onFieldChange with localFieldId 0.
        this.updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setItem that arrives during this pass
            // sets fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceSettingsModel item = this.item;
        String dateValue;
        int topDividerVisibility;
        String timeValue;
        String actionText;
        String userName;
        ClickHandler clickHandler;
        int iconRes;
        int bottomDividerVisibility;
        int contentVisibility;

        // All derived values need a non-null item. When flags are dirty but the item is null, the
        // else branch supplies nulls and zeros, so the views get no text, no click listener,
        // background resource 0 and visibility 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            // who performed the logged action
            LogRecord record = item.settings;
            // Only a LockResultRecord takes this branch; any other record that is not an
            // EventRecord goes to the getName branch below.
            if (record instanceof LockResultRecord) {
                LockRecord lockRecord = (LockRecord) record;
                // Key-type ordinals 0, 4 and 5 get fixed labels; every other ordinal uses the
                // record's name, and an empty name becomes the admin label.
                switch (lockRecord.getKeyType().ordinal()) {
                    case 0:
                        userName = item.context.getString(R.string.by_password);
                        break;
                    case 4:
                        userName = item.context.getString(R.string.by_press_key);
                        break;
                    case 5:
                        userName = item.context.getString(R.string.by_key);
                        break;
                    default:
                        userName = lockRecord.getName();
                        break;
                }
                if (TextUtils.isEmpty(userName)) {
                    userName = item.context.getString(R.string.admin);
                }
                // The stranger and disable labels are applied last and replace the admin fallback;
                // result codes 56 and 59 format the record's name into log_disable.
                if (lockRecord instanceof LockResultRecord) {
                    LockResultRecord resultRecord = (LockResultRecord) lockRecord;
                    if (resultRecord.isInvalid() && resultRecord.keyType == RecordKeyType.Fingerprint) {
                        userName = item.context.getString(R.string.log_stranger);
                    } else {
                        byte resultCode = resultRecord.resultCode;
                        if (resultCode == 56 || resultCode == 59) {
                            userName = item.context.getString(R.string.log_disable, lockRecord.getName());
                        }
                    }
                }
            } else if (!(record instanceof EventRecord)) {
                userName = record.getName();
                // For an Add of a ShareFingerprint key the display name replaces getName, and it
                // still falls back to the admin label when empty.
                if (item.settings instanceof KeyOperationRecord) {
                    KeyOperationRecord operationRecord = (KeyOperationRecord) item.settings;
                    if (RecordKeyType.ShareFingerprint.equals(operationRecord.keyType) && KeyOperation.Add.equals(operationRecord.operation)) {
                        userName = operationRecord.getDisplayName();
                    }
                }
                if (TextUtils.isEmpty(userName)) {
                    userName = item.context.getString(R.string.admin);
                }
            } else {
                // Event records are always labelled log_user, whatever name they carry.
                userName = item.context.getString(R.string.log_user);
            }

            // icon of the logged action
            iconBlock: {
                if (item.settings instanceof LockResultRecord) {
                    LockRecord lockRecord = (LockRecord) item.settings;
                    if (lockRecord instanceof LockResultRecord) {
                        LockResultRecord resultRecord = (LockResultRecord) lockRecord;
                        if (resultRecord.isInvalid() && resultRecord.keyType == RecordKeyType.Fingerprint) {
                            iconRes = R.drawable.icon_fingerprint_invalid;
                            break iconBlock;
                        }
                        if (DeviceType.Mokey.equals(resultRecord.getDeviceType())) {
                            iconRes = LockAction.Unlock.equals(lockRecord.getAction()) ? R.drawable.icon_log_mokey_unlock
                                    : R.drawable.icon_log_mokey_lock;
                            break iconBlock;
                        }
                    }
                    // Example: key-type ordinal 1 with action Monitor gives
                    // icon_log_enable_monitor, with Unlock or AutoOpen icon_unlock, and with any
                    // other action icon_lock. Ordinals 3 and 6 share the fingerprint icon. Unknown
                    // ordinals pick between password unlock, enable monitor and password lock
                    // icons by action.
                    switch (lockRecord.getKeyType().ordinal()) {
                        case 0:
                            if (LockAction.Unlock.equals(lockRecord.getAction())) {
                                iconRes = R.drawable.icon_log_password_unlock;
                                break;
                            }
                            LockAction.Monitor.equals(lockRecord.getAction());
                            iconRes = R.drawable.icon_log_password_lock;
                            break;
                        case 1:
                            if (!LockAction.Unlock.equals(lockRecord.getAction()) && !LockAction.AutoOpen.equals(lockRecord.getAction())) {
                                if (LockAction.Monitor.equals(lockRecord.getAction())) {
                                    iconRes = R.drawable.icon_log_enable_monitor;
                                    break;
                                }
                                iconRes = R.drawable.icon_lock;
                                break;
                            }
                            iconRes = R.drawable.icon_unlock;
                            break;
                        case 2:
                            if (LockAction.Unlock.equals(lockRecord.getAction())) {
                                iconRes = R.drawable.icon_log_share_unlock;
                                break;
                            }
                            if (LockAction.Monitor.equals(lockRecord.getAction())) {
                                iconRes = R.drawable.icon_log_enable_monitor;
                                break;
                            }
                            iconRes = R.drawable.icon_log_share_lock;
                            break;
                        case 3:
                        case 6:
                            iconRes = R.drawable.icon_fingerprint;
                            break;
                        case 4:
                            iconRes = LockAction.Unlock.equals(lockRecord.getAction()) ? R.drawable.icon_log_button_unlock
                                    : R.drawable.icon_log_button_lock;
                            break;
                        case 5:
                            iconRes = R.drawable.icon_log_key_option;
                            break;
                        case 7:
                            iconRes = R.drawable.icon_log_unlock_by_panel_pwd;
                            break;
                        case 8:
                            iconRes = R.drawable.icon_log_unlock_by_one_time_pwd;
                            break;
                        case 9:
                            iconRes = R.drawable.icon_log_enable_monitor_by_panel;
                            break;
                        default:
                            if (LockAction.Unlock.equals(lockRecord.getAction())) {
                                iconRes = R.drawable.icon_log_password_unlock;
                                break;
                            }
                            if (LockAction.Monitor.equals(lockRecord.getAction())) {
                                iconRes = R.drawable.icon_log_enable_monitor;
                                break;
                            }
                            iconRes = R.drawable.icon_log_password_lock;
                            break;
                    }
                } else if (item.settings instanceof KeyRecord) {
                    KeyRecord keyRecord = (KeyRecord) item.settings;
                    int operation = keyRecord.getOperation().ordinal();
                    if (operation != 0) {
                        if (operation == 1) {
                            iconRes = !RecordKeyType.Fingerprint.equals(keyRecord.getKeyType()) && !RecordKeyType.ShareFingerprint.equals(keyRecord.getKeyType())
                                    ? R.drawable.icon_log_delete_key : R.drawable.icon_log_delete_fingerprint;
                        } else if (operation != 2) {
                            if (operation != 4) {
                                iconRes = R.drawable.icon_log_add_key;
                            } else {
                                iconRes = R.drawable.icon_log_login;
                            }
                        } else if (!RecordKeyType.Admin.equals(keyRecord.getKeyType())) {
                            // Only a KeyOperationRecord carries phoneKeyAction; without one, or
                            // when it is neither enable nor disable, the disable-user icon is
                            // used.
                            if (item.settings instanceof KeyOperationRecord) {
                                KeyOperationRecord operationRecord = (KeyOperationRecord) item.settings;
                                if (PhoneKeyAction.DisablePhoneKey.equals(operationRecord.phoneKeyAction)) {
                                    iconRes = R.drawable.icon_log_disable_key;
                                } else if (PhoneKeyAction.EnablePhoneKey.equals(operationRecord.phoneKeyAction)) {
                                    iconRes = R.drawable.icon_log_enable_key;
                                } else {
                                    iconRes = R.drawable.icon_log_disable_user;
                                }
                            } else {
                                iconRes = R.drawable.icon_log_disable_user;
                            }
                        } else {
                            iconRes = R.drawable.icon_log_change_pass;
                        }
                    } else if (!RecordKeyType.Admin.equals(keyRecord.getKeyType())) {
                        if (RecordKeyType.Fingerprint.equals(keyRecord.getKeyType()) || RecordKeyType.ShareFingerprint.equals(keyRecord.getKeyType())) {
                            iconRes = R.drawable.icon_log_add_fingerprint;
                        } else {
                            iconRes = R.drawable.icon_log_add_key;
                        }
                    } else {
                        iconRes = R.drawable.icon_log_change_pass;
                    }
                } else if (!(item.settings instanceof NoticeRecord) && item.settings instanceof EventRecord) {
                    switch (((EventRecord) item.settings).getEventType().ordinal()) {
                        case 19:
                            iconRes = R.drawable.icon_log_monitor_event;
                            break;
                        case 21:
                            iconRes = R.drawable.icon_log_enter;
                            break;
                        case 22:
                            iconRes = R.drawable.icon_log_exit;
                            break;
                        case 23:
                            iconRes = R.drawable.icon_log_enter_exit;
                            break;
                        case 24:
                            iconRes = R.drawable.icon_log_door_not_closed;
                            break;
                        case 25:
                            iconRes = R.drawable.icon_log_close_door;
                            break;
                        case 26:
                            iconRes = R.drawable.icon_log_key_screw;
                            break;
                        case 27:
                            iconRes = R.drawable.icon_log_key_unlock;
                            break;
                        case 28:
                            iconRes = R.drawable.icon_log_key_alarm;
                            break;
                        default:
                            iconRes = R.drawable.icon_log_login;
                            break;
                    }
                } else {
                    iconRes = R.drawable.icon_log_login;
                }
            }
            // An enabled item hides the top divider with INVISIBLE, which keeps its space; a
            // disabled one shows it.
            topDividerVisibility = item.enabled ? View.INVISIBLE : View.VISIBLE;
            // The handler is allocated once per binding and pointed at the current item on each
            // pass.
            clickHandler = ((this.mClickHandler == null) ? (this.mClickHandler = new ClickHandler()) : this.mClickHandler).bind(item);
            // DateUtils.isToday reads getTime as epoch milliseconds; entries from today show the
            // today string instead of a formatted date.
            dateValue = DateUtils.isToday(item.settings.getTime()) ? item.context.getString(R.string.today)
                    : ByteUtils.formatDate(item.settings.getTime(), null);

            // description of the logged action
            actionBlock: {
                if (item.settings instanceof LockResultRecord) {
                    LockRecord lockRecord = (LockRecord) item.settings;
                    if (lockRecord instanceof LockResultRecord) {
                        LockResultRecord resultRecord = (LockResultRecord) lockRecord;
                        if (resultRecord.isInvalid() && resultRecord.keyType == RecordKeyType.Fingerprint) {
                            actionText = item.context.getString(R.string.log_5_times_failed);
                            break actionBlock;
                        }
                        if (DeviceType.Mokey.equals(resultRecord.getDeviceType())) {
                            if (LockAction.Unlock.equals(lockRecord.getAction())) {
                                actionText = item.context.getString(R.string.log_mokey_unlock);
                                break actionBlock;
                            }
                            actionText = item.context.getString(R.string.log_mokey_lock);
                            break actionBlock;
                        }
                    }
                    // Key type Key always reads user_action3, whatever the action or result code;
                    // Fingerprint and ShareFingerprint choose between the fingerprint success and
                    // failure strings by result code.
                    if (!RecordKeyType.Key.equals(lockRecord.getKeyType())) {
                        if (!RecordKeyType.Fingerprint.equals(lockRecord.getKeyType()) && !RecordKeyType.ShareFingerprint.equals(lockRecord.getKeyType())) {
                            if (!LockAction.Unlock.equals(lockRecord.getAction()) && !LockAction.AutoOpen.equals(lockRecord.getAction())) {
                                // Monitor actions never consult the result code; the MonitorPWD
                                // key type selects the panel wording.
                                if (LockAction.Monitor.equals(lockRecord.getAction())) {
                                    if (RecordKeyType.MonitorPWD.equals(lockRecord.getKeyType())) {
                                        actionText = item.context.getString(R.string.log_enable_monitor_by_panel);
                                    } else {
                                        actionText = item.context.getString(R.string.log_enable_monitor);
                                    }
                                } else {
                                    byte resultCode;
                                    if (lockRecord instanceof LockResultRecord
                                            && (resultCode = ((LockResultRecord) lockRecord).resultCode) != 5 && resultCode != 14) {
                                        actionText = item.context.getString(R.string.log_lock_fail);
                                    } else {
                                        actionText = item.context.getString(R.string.user_action2);
                                    }
                                }
                            } else {
                                if (lockRecord instanceof LockResultRecord) {
                                    LockResultRecord resultRecord = (LockResultRecord) lockRecord;
                                    // Example: an Unlock with key type PanelPWD or OneTimePWD
                                    // always reads log_unlock_by_panel; with another key type,
                                    // result code 14 reads user_action1 and result code 7 reads
                                    // log_unlock_fail.
                                    if (RecordKeyType.PanelPWD.equals(resultRecord.keyType) || RecordKeyType.OneTimePWD.equals(resultRecord.keyType)) {
                                        actionText = item.context.getString(R.string.log_unlock_by_panel);
                                    } else {
                                        byte resultCode = resultRecord.resultCode;
                                        if (resultCode != 5 && resultCode != 14) {
                                            actionText = item.context.getString(R.string.log_unlock_fail);
                                        } else {
                                            actionText = item.context.getString(R.string.user_action1);
                                        }
                                    }
                                } else {
                                    actionText = item.context.getString(R.string.user_action1);
                                }
                            }
                        } else {
                            byte resultCode;
                            if (lockRecord instanceof LockResultRecord
                                    && (resultCode = ((LockResultRecord) lockRecord).resultCode) != 5 && resultCode != 14) {
                                actionText = item.context.getString(R.string.log_fingerprint_unlock_fail);
                            } else {
                                actionText = item.context.getString(R.string.log_fingerprint_unlock);
                            }
                        }
                    } else {
                        actionText = item.context.getString(R.string.user_action3);
                    }
                } else if (!(item.settings instanceof KeyRecord)) {
                    // Events reuse the icon block's ordinal cases; unmatched ordinals and records
                    // of no handled type show an empty description.
                    if (!(item.settings instanceof NoticeRecord) && item.settings instanceof EventRecord) {
                        switch (((EventRecord) item.settings).getEventType().ordinal()) {
                            case 19:
                                actionText = item.context.getString(R.string.log_monitor_event);
                                break;
                            case 21:
                                actionText = item.context.getString(R.string.log_enter);
                                break;
                            case 22:
                                actionText = item.context.getString(R.string.log_exit);
                                break;
                            case 23:
                                actionText = item.context.getString(R.string.log_enter_exit);
                                break;
                            case 24:
                                actionText = item.context.getString(R.string.log_door_not_closed);
                                break;
                            case 25:
                                actionText = item.context.getString(R.string.log_door_close);
                                break;
                            case 26:
                                actionText = item.context.getString(R.string.log_key_screwed);
                                break;
                            case 27:
                                actionText = item.context.getString(R.string.log_key_open);
                                break;
                            case 28:
                                actionText = item.context.getString(R.string.log_key_screwed_illegal);
                                break;
                            default:
                                actionText = "";
                                break;
                        }
                    } else {
                        actionText = "";
                    }
                } else {
                    KeyRecord keyRecord = (KeyRecord) item.settings;
                    int operation = keyRecord.getOperation().ordinal();
                    // Operation ordinals follow the icon block; ordinal 3 and ordinals above 4
                    // leave actionText null, so the description view shows no text.
                    if (operation != 0) {
                        if (operation == 1) {
                            if (RecordKeyType.Fingerprint.equals(keyRecord.getKeyType())) {
                                actionText = item.context.getString(R.string.log_delete_fingerprint, keyRecord.getKeyName());
                            } else if (RecordKeyType.ShareFingerprint.equals(keyRecord.getKeyType()) && keyRecord instanceof KeyOperationRecord) {
                                KeyOperationRecord operationRecord = (KeyOperationRecord) keyRecord;
                                actionText = item.context.getString(R.string.log_delete_fingerprint, operationRecord.getDisplayName());
                            } else {
                                actionText = item.context.getString(R.string.user_action_del, keyRecord.getKeyName());
                            }
                        } else if (operation != 2) {
                            if (operation != 4) {
                                actionText = null;
                            } else {
                                actionText = item.context.getString(R.string.log_admin_login);
                            }
                        } else if (!RecordKeyType.Admin.equals(keyRecord.getKeyType())) {
                            // The labelled breaks skip the generic text once an enable or disable
                            // phone-key message is built; otherwise disable_user is joined to the
                            // key name with a space.
                            if (item.settings instanceof KeyOperationRecord) {
                                KeyOperationRecord operationRecord = (KeyOperationRecord) item.settings;
                                if (PhoneKeyAction.DisablePhoneKey.equals(operationRecord.phoneKeyAction)) {
                                    actionText = item.context.getString(R.string.log_disable_key, operationRecord.phoneKeyName);
                                    break actionBlock;
                                }
                                if (PhoneKeyAction.EnablePhoneKey.equals(operationRecord.phoneKeyAction)) {
                                    actionText = item.context.getString(R.string.log_enable_key, operationRecord.phoneKeyName);
                                    break actionBlock;
                                }
                            }
                            actionText = item.context.getString(R.string.disable_user) + " " + keyRecord.getKeyName();
                        } else {
                            actionText = item.context.getString(R.string.log_admin_change_pass);
                        }
                    } else if (RecordKeyType.Admin.equals(keyRecord.getKeyType())) {
                        actionText = item.context.getString(R.string.log_admin_set_pass);
                    } else if (RecordKeyType.Fingerprint.equals(keyRecord.getKeyType())) {
                        actionText = item.context.getString(R.string.log_add_fingerprint, keyRecord.getKeyName());
                    } else if (!RecordKeyType.ShareFingerprint.equals(keyRecord.getKeyType())) {
                        actionText = item.context.getString(R.string.user_action_add, keyRecord.getKeyName());
                    } else {
                        // The temporary fingerprint string takes no name argument, unlike the
                        // other add messages.
                        actionText = item.context.getString(R.string.log_add_temp_fingerprint);
                    }
                }
            }
            // item.visible drives only the bottom divider, INVISIBLE when true and VISIBLE when
            // false; item.enabled shows the content frame or removes it with GONE.
            bottomDividerVisibility = item.visible ? View.INVISIBLE : View.VISIBLE;
            contentVisibility = item.enabled ? View.VISIBLE : View.GONE;
            timeValue = ByteUtils.formatTime(item.settings.getTime(), null);
        } else {
            dateValue = null;
            topDividerVisibility = 0;
            timeValue = null;
            actionText = null;
            userName = null;
            clickHandler = null;
            iconRes = 0;
            bottomDividerVisibility = 0;
            contentVisibility = 0;
        }
        // Both flag bits lead here, so the views receive either the computed values or the null
        // and zero defaults.
        if ((dirtyFlags & 0x3L) != 0) {
            // A resource id of 0 removes the background, which is what the default branch gives.
            this.ivImage.setBackgroundResource(iconRes);
            this.contentFrame.setVisibility(contentVisibility);
            TextViewBindingAdapter.setText(this.timeText, dateValue);
            // A null clickHandler removes any listener left from an earlier item.
            this.actionArea.setOnClickListener(clickHandler);
            TextViewBindingAdapter.setText(this.dateText, timeValue);
            this.topDivider.setVisibility(topDividerVisibility);
            this.bottomDivider.setVisibility(bottomDividerVisibility);
            TextViewBindingAdapter.setText(this.userText, userName);
            TextViewBindingAdapter.setText(this.descriptionText, actionText);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener{
        /**
         * Set by bind on each rebind; onClick reads it when the action area is tapped.
         */
        public DeviceSettingsModel mItem;
        public ClickHandler bind(DeviceSettingsModel item) {
            this.mItem = item;
            // Returning null for a null item means no listener is installed, so onClick is reached
            // after a non-null bind.
            return this.mItem == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mItem.prepare();
        }
    }
    /**
     * Called from onFieldChange for slot 0; returning true asks for a rebind, and only field id 0
     * does so here, while other ids are ignored.
     */
    public final boolean onLogEntryChanged(int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the item registered in setItem; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                DeviceSettingsModel changedItem = (DeviceSettingsModel) object;
                return onLogEntryChanged(fieldId);
        }
        return false;
    }

}
